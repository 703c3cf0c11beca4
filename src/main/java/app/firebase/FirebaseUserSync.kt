/*
 * Copies the user's details into Crashlytics and keeps a local record of the messaging topics this
 * device is subscribed to. subscribeTopic adds a topic to the set held by TopicRepository only
 * after the subscription task succeeds. unsubscribeAll first clears that stored set and then asks
 * Firebase Messaging to drop each topic, only logging each completion.
 */
package app.firebase

import javax.inject.Inject

import android.util.Log
import app.certificate.UserModel
import config.RemoteConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FirebaseUserSync @Inject constructor(
    private val firebaseServiceRepository: TopicRepository,
    private val coreRemoteConfig: RemoteConfig,
) {
    companion object {
        private const val TAG = "Acme-Firebase"
    }

    fun updateCrashlyticsUser(userModel: UserModel) {
        FirebaseCrashlytics.getInstance().apply {
            // A missing id becomes the text "null" for the user id and -1 in the user.id key, so
            // every key is still written.
            setUserId(userModel.id?.toString() ?: "null")
            setCustomKey("user.email", userModel.email.orEmpty())
            setCustomKey("user.username", userModel.username.orEmpty())
            setCustomKey("user.id", userModel.id ?: -1)
            setCustomKey("user.yearId", userModel.yearId ?: -1)
            // Subjects are reduced to id and syllabus id pairs and stored as a single JSON string,
            // because a custom key holds one simple value.
            setCustomKey("user.subjects", Gson().toJson(userModel.subjects.map { SubjectSyllabus(it.id, it.syllabusId) }))
            setCustomKey("config.is_kotlin_serialization_enabled", coreRemoteConfig.isKotlinSerializationEnabled())
        }
    }

    /**
     * The listener is attached to the task that is returned, so callers can add their own
     * listeners as well.
     */
    fun subscribeTopic(topic: String): Task<Void> =
        FirebaseMessaging.getInstance()
            .subscribeToTopic(topic)
            .apply { addOnCompleteListener { done -> onSubscribed(topic, done) } }

    private fun onSubscribed(topic: String, done: Task<Void>) {
        if (!done.isSuccessful) return
        // Adding to a Set means that subscribing again to a topic already stored leaves the saved
        // set unchanged.
        firebaseServiceRepository.saveTopics(firebaseServiceRepository.getTopics() + topic)
        Log.d(TAG, "Subscribed to $topic")
    }

    fun unsubscribeAll() {
        val topics = firebaseServiceRepository.getTopics()
        // The stored set is emptied before the unsubscribe calls are made, whatever their results
        // turn out to be.
        firebaseServiceRepository.saveTopics(emptySet())

        FirebaseMessaging.getInstance().run {
            topics.forEach {
                unsubscribeFromTopic(it).addOnCompleteListener { done -> onUnsubscribed(it, done) }
            }
        }
    }

    private fun onUnsubscribed(topic: String, done: Task<Void>) {
        // done is not inspected, so this logs on every completion.
        Log.d(TAG, "Unsubscribed to $topic")
    }

    class SubjectSyllabus(
        @SerializedName("subjectId") private val subjectId: Int?,
        @SerializedName("syllabus_id") private val syllabusId: Int?,
    )
}
