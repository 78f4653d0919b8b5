/*
 * Wraps data with a SUCCESS, ERROR or LOADING status and a message, built through the companion
 * factories.
 */
package com.welnetro.teacher.vo

data class Resource<out T>(val status: Status, val data: T?, val message: String? = "") {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        /**
         * Only error sets message; the other factories leave it at its default.
         */
        fun <T> error(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }


        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data)
        }

    }
}
