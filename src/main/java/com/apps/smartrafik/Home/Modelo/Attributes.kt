/*
 * Declares an empty class that has no properties, fields or methods.
 */
package com.apps.smartrafik.Home.Modelo

class Attributes
(


)
