/*
 * Empty type with no fields, used as ItemUser's attributes value.
 */
package com.apps.smartrafik.Authentication.Modelo

class Attributes {
}
