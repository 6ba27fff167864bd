package B7

/** Gson's annotations under the shortened names that the entities use. */
typealias a_2 = com.google.gson.annotations.Expose
typealias c_2 = com.google.gson.annotations.SerializedName
