package app.net

import java.net.URLEncoder

/**
 * Builds the url-encoded `key=value&...` query that requests send encrypted as `edata`.
 * Parameters keep the order they were added in; a key put twice keeps its last value.
 */
class QueryBuilder private constructor() {

    private val params = LinkedHashMap<String, String>()

    fun put(key: String, value: Any?) = apply { params[key] = value?.toString() ?: "" }

    fun putIfNotNull(key: String, value: Any?) = apply { if (value != null) put(key, value) }

    fun putNumber(key: String, value: Number) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun withLogin(login: String?) = put("u", login)

    fun withPassword(password: String?) = put("p", password)

    fun withRegion(region: String?) = put("reg", region)

    fun withCtn(ctn: String?) = put("ctn", ctn)

    fun withSoc(soc: String?) = put("soc", soc)

    fun withLang(lang: String?) = put("lang", lang)

    fun build(): String = params.entries.joinToString("&") { (key, value) ->
        "${encode(key)}=${encode(value)}"
    }

    override fun toString() = build()

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    companion object Factory {
        @JvmStatic
        fun create() = QueryBuilder()

        @JvmStatic
        fun newBuilder() = QueryBuilder()
    }
}
