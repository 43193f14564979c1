/*
 * Holds a device type code with an optional manufacturer and model, compared by value over all
 * three fields.
 */
package device.info

class DeviceInfo internal constructor(
    val type: Int,
    val manufacturer: String? = null,
    val model: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (DeviceInfo::class.java != other?.javaClass) return false

        other as DeviceInfo

        if (type != other.type) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // Null fields hash as 0, and the fields are folded in a fixed order with 31, so objects
        // that are equal get equal hashes.
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Device(type=$type, manufacturer=$manufacturer, model=$model)"

    companion object
}
