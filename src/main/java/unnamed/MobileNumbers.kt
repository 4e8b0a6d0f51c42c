package unnamed

/** A mobile number the delivery screens accept: 8 to 14 digits, optionally after a "+". */
fun String.isValidMobile(): Boolean = ApiRequest.isValidContactNumber(this)
