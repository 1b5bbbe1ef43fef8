/*
 * Holds one user account as returned by the socket login, with every field nullable so that
 * missing JSON keys stay null. The presenter fills it through Gson, and it can be written into an
 * Android Parcel, though only some of its fields go in.
 */
package com.apps.smartrafik.apiWebSocket.Modelo

import android.os.Parcel
import android.os.Parcelable
import com.apps.smartrafik.Authentication.Modelo.Attributes

class Item_UserSocket : Parcelable {
    var id: Int? = null
    var attributes: Attributes? = null
    var name: String? = null
    var login: String? = null
    var email: String? = null
    var phone: String? = null
    var readonly: Boolean? = null
    var administrator: Boolean? = null
    var map: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var zoom: Double? = null
    var twelveHourFormat: Boolean? = null
    var coordinateFormat: String? = null
    var disabled: Boolean? = null
    /**
     * Typed Any, so Gson fills it with whatever JSON shape arrives, such as a string, number, map
     * or list; it is not written to a parcel.
     */
    var expirationTime: Any? = null
    var deviceLimit: Int? = null
    var userLimit: Int? = null
    var deviceReadonly: Boolean? = null
    /**
     * Also typed Any and also left out of the parcel, like password below.
     */
    var token: Any? = null
    var limitCommands: Boolean? = null
    var poiLayer: String? = null
    var password: Any? = null

    /**
     * Copies each argument into the matching property with no checks or defaults.
     */
    constructor(
        id: Int?,
        attributes: Attributes?,
        name: String?,
        login: String?,
        email: String?,
        phone: String?,
        readonly: Boolean?,
        administrator: Boolean?,
        map: String?,
        latitude: Double?,
        longitude: Double?,
        zoom: Double?,
        twelveHourFormat: Boolean?,
        coordinateFormat: String?,
        disabled: Boolean?,
        expirationTime: Any?,
        deviceLimit: Int?,
        userLimit: Int?,
        deviceReadonly: Boolean?,
        token: Any?,
        limitCommands: Boolean?,
        poiLayer: String?,
        password: Any?
    ) {
        this.id = id
        this.attributes = attributes
        this.name = name
        this.login = login
        this.email = email
        this.phone = phone
        this.readonly = readonly
        this.administrator = administrator
        this.map = map
        this.latitude = latitude
        this.longitude = longitude
        this.zoom = zoom
        this.twelveHourFormat = twelveHourFormat
        this.coordinateFormat = coordinateFormat
        this.disabled = disabled
        this.expirationTime = expirationTime
        this.deviceLimit = deviceLimit
        this.userLimit = userLimit
        this.deviceReadonly = deviceReadonly
        this.token = token
        this.limitCommands = limitCommands
        this.poiLayer = poiLayer
        this.password = password
    }

    // Reading from a parcel is not supported: the attributes cannot be restored
    constructor(parcel: Parcel) {
        parcel.readValue(Int::class.java.classLoader) as? Int
        TODO("attributes")
    }

    /**
     * Zero means the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nineteen fields in a fixed order, from id to poiLayer, and leaves out attributes,
     * expirationTime, token and password. writeValue adds a type tag, so nullable numbers and
     * booleans keep null, while writeString stores null strings directly; any reader must use the
     * same order and the same calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(login)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeValue(readonly)
        parcel.writeValue(administrator)
        parcel.writeString(map)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(zoom)
        parcel.writeValue(twelveHourFormat)
        parcel.writeString(coordinateFormat)
        parcel.writeValue(disabled)
        parcel.writeValue(deviceLimit)
        parcel.writeValue(userLimit)
        parcel.writeValue(deviceReadonly)
        parcel.writeValue(limitCommands)
        parcel.writeString(poiLayer)
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and it hands the parcel to the parcel
     * constructor above.
     */
    companion object CREATOR : Parcelable.Creator<Item_UserSocket> {
        override fun createFromParcel(parcel: Parcel): Item_UserSocket {
            return Item_UserSocket(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Item_UserSocket?> {
            return arrayOfNulls(size)
        }
    }
}
