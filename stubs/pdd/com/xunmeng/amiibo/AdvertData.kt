/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo

/** One ad's content, read through the SDK's own getter names. */
class AdvertData(
    private val adId: String? = null,
    private val templateId: String? = null,
    private val logoName: String? = null,
    private val logoUrl: String? = null,
    private val price: Int = 0,
    private val title: String? = null,
    private val description: String? = null,
    private val videoUrl: String? = null,
    private val videoBackgroundUrl: String? = null,
    private val iconUrl: String? = null,
    private val imgList: List<String>? = null,
    private val button: String? = null,
    private val brand: String? = null,
    val ecpm: Double = 0.0,
) {
    fun თ(): String? = adId
    fun ᦃ(): String? = templateId
    fun ᬫ(): String? = logoName
    fun ḧ(): String? = logoUrl
    fun ᰗ(): Int = price
    fun ᙵ(): String? = title
    fun ៗ(): String? = description
    fun Ᏻ(): String? = videoUrl
    fun ᎁ(): String? = videoBackgroundUrl
    fun ౡ(): String? = iconUrl
    fun ᡚ(): List<String>? = imgList
    fun ᢟ(): String? = button
    fun ṟ(): String? = brand
}
