package com.melrilia.livo.main.my

class AvatarBean {

    /**
     * Defaults to an empty string, but null is still accepted.
     */
    var avatarUrl: String? = ""
}
