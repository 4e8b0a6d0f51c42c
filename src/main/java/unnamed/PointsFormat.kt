package unnamed

/** Points with thousands separators, as StringUtils.formatPoints writes them. */
fun Int.formatPoints(): String = StringUtils.formatPoints(this)
