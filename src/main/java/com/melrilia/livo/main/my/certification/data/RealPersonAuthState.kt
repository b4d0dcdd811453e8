/*
 * Sealed set of events for the real-person authentication screen. It pairs show and hide states
 * for upload and API loading, and most progress-stage states carry the full AuthProgress. The
 * failure states ProgressFail and ApiFail carry only a message.
 */
package com.melrilia.livo.main.my.certification.data

import java.io.File

sealed interface RealPersonAuthState {
    class ShowUploadLoading(val file: File) : RealPersonAuthState
    /**
     * These states have no fields but are classes, not objects, so each use builds a new instance,
     * and equality falls back to identity.
     */
    class HideUpLoadLoading  : RealPersonAuthState
    class ShowApiLoading : RealPersonAuthState
    class HideApiLoading : RealPersonAuthState
    class Initial(val progress: AuthProgress) : RealPersonAuthState
    class InitialUpdateAvatar(val avatar: String) : RealPersonAuthState
    class AvatarAuditFail(val progress: AuthProgress) : RealPersonAuthState
    class AvatarAuditSuccess(val progress: AuthProgress) : RealPersonAuthState
    class UnderReview(val progress: AuthProgress) : RealPersonAuthState
    class AuditSuccess(val progress: AuthProgress) : RealPersonAuthState
    class AuditFail(val progress: AuthProgress) : RealPersonAuthState
    class ProgressFail(val msg: String) : RealPersonAuthState
    class ApiFail(val msg: String) : RealPersonAuthState
    class FaceAuditSuccess(val progress: AuthProgress) : RealPersonAuthState
    class FaceAuditFail(val progress: AuthProgress) : RealPersonAuthState
}
