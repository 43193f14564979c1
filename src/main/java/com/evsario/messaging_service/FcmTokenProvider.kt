/*
 * Fetches the Firebase Cloud Messaging registration token on demand by blocking an IO thread on
 * the Firebase task, so callers receive a plain String.
 */
package com.evsario.messaging_service

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FcmTokenProvider : RequestHandler {

    override suspend fun handle(): String {
        return withContext(Dispatchers.IO) {
            val token: Task<String> = FirebaseMessaging.getInstance().getToken()
            Tasks.await(token)
        }
    }
}
