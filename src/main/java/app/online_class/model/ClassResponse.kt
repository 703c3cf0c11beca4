/*
 * Holds one class entry parsed from JSON by Gson through the @SerializedName keys, and moves it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering
 * a field therefore means changing both methods together. Each nullable number is written as a
 * presence int (0 for null, 1 for a value) before the value itself. Tutors and their Links write
 * themselves inline into the same parcel, while the certificate goes through writeParcelable and
 * readParcelable.
 */
package app.online_class.model

import android.os.Parcel
import android.os.Parcelable
import app.filter.ClassCertificate
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor. Gson
 * can use that constructor, and a key missing from the JSON keeps its default: includes stays an
 * empty list and hasJoin stays false. An explicit JSON null still sets includes to null. CREATOR
 * calls this constructor with positional arguments, so they must stay in this parameter order.
 */
data class ClassResponse(
    @SerializedName("subject_id") val subjectId: Int? = null,
    @SerializedName("subject_code") val subjectCode: String? = null,
    @SerializedName("is_premium") val isPremium: Int? = null,
    @SerializedName("is_paid") val isPaid: Int? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("live_tuition") val liveTuition: Int? = null,
    @SerializedName("teacher_name") val teacherName: String? = null,
    @SerializedName("teacher_avatar") val teacherAvatar: String? = null,
    @SerializedName("list_id") val listId: String? = null,
    @SerializedName("registered_student") val registeredStudent: Int? = null,
    @SerializedName("teacher_id") val teacherId: Int? = null,
    @SerializedName("tuition_day") val tuitionDay: String? = null,
    @SerializedName("includes") val includes: List<String>? = emptyList(),
    @SerializedName("price_after_discount") val priceAfterDiscount: Double? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("preview_video_url") val previewVideoUrl: String? = null,
    @SerializedName("learning_outcome") val learningOutcome: String? = null,
    @SerializedName("tutors") val tutors: List<Tutors>? = null,
    @SerializedName("year_name_l2") val yearNameL2: String? = null,
    @SerializedName("tuition_time") val tuitionTime: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("subject_icon") val subjectIcon: String? = null,
    @SerializedName("year_name") val yearName: String? = null,
    @SerializedName("year_code") val yearCode: String? = null,
    @SerializedName("subject_color_2") val subjectColor2: String? = null,
    @SerializedName("user_classes_id") val userClassesId: Int? = null,
    @SerializedName("school_id") val schoolId: Int? = null,
    @SerializedName("subject_image") val subjectImage: String? = null,
    @SerializedName("subject_name") val subjectName: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("subject_color") val subjectColor: String? = null,
    @SerializedName("class_name") val className: String? = null,
    @SerializedName("subject_name_l2") val subjectNameL2: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("has_joined") val hasJoin: Boolean = false,
    @SerializedName("certificates") val certificate: ClassCertificate? = null,
    ): Parcelable {
    // A tutor writes name, image and about as plain strings, then writes links behind a presence
    // flag.
    data class Tutors(
        @SerializedName("name") val name: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("about") val about: String? = null,
        @SerializedName("links") val links: Links? = null
    ): Parcelable {
        /**
         * Links holds only nullable strings, which Parcel.writeString and readString carry
         * directly, so no presence flags are needed here.
         */
        data class Links(
            @SerializedName("instagram_url") val instagramUrl: String? = null,
            @SerializedName("tiktok_url") val tiktokUrl: String? = null,
            @SerializedName("facebook_url") val facebookUrl: String? = null,
            @SerializedName("custom_url") val customUrl: String? = null
        ): Parcelable{
            /**
             * This constructor reads the four strings in exactly the order writeToParcel writes
             * them. Swapping either side would silently put each URL into the wrong field.
             */
            constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flag: Int) {
                with(dest) {
                    writeString(instagramUrl)
                    writeString(tiktokUrl)
                    writeString(facebookUrl)
                    writeString(customUrl)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Links> = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(source: Parcel): Links = Links(source)
                    override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * This reads the flag int that writeToParcel puts before links. A 0 yields null; otherwise
         * Links is read inline with no class name in between.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(image)
            parcel.writeString(about)
            // Links is written inline through its own writeToParcel rather than writeParcelable,
            // so no class name is stored. The reader must call Links.CREATOR directly, as the
            // constructor above does.
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
        }

        /**
         * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on Tutors
         * for Android to find. createFromParcel in ClassResponse also calls it directly as
         * Tutors.createFromParcel.
         */
        companion object CREATOR : Parcelable.Creator<Tutors> {
            override fun createFromParcel(parcel: Parcel): Tutors {
                return Tutors(parcel)
            }

            override fun newArray(size: Int): Array<Tutors?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in createFromParcel. The parcel
    // carries no field names, so any mismatch misaligns every field after it.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        with(dest) {
            // This shows the nullable-Int pattern used throughout. For example, subjectId = 42
            // writes 1 and then 42, while null writes only 0. The reader checks the first int
            // before deciding whether to read a second one.
            if (subjectId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subjectId)
            }
            writeString(subjectCode)
            if (isPremium == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isPremium)
            }
            if (isPaid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isPaid)
            }
            writeString(currency)
            if (liveTuition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(liveTuition)
            }
            writeString(teacherName)
            writeString(teacherAvatar)
            writeString(listId)
            if (registeredStudent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(registeredStudent)
            }
            if (teacherId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(teacherId)
            }
            writeString(tuitionDay)
            // writeStringList writes a length of -1 for a null list, and createStringArrayList
            // returns null on -1. A null includes value therefore survives the trip without a
            // separate flag.
            writeStringList(includes)
            if (priceAfterDiscount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(priceAfterDiscount)
            }
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(price)
            }
            writeString(coverImage)
            writeString(previewVideoUrl)
            writeString(learningOutcome)
            // Tutors are written as a flag, then a count, then each tutor's fields back to back.
            // For example, two tutors write 1, 2, then tutor A's fields, then tutor B's. An empty
            // list writes 1, 0, and the reader rebuilds it as an empty list rather than null.
            if (tutors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tutors.size)
                tutors.forEach { it.writeToParcel(dest, flag) }
            }
            writeString(yearNameL2)
            writeString(tuitionTime)
            writeString(description)
            writeString(type)
            writeString(subjectIcon)
            writeString(yearName)
            writeString(yearCode)
            writeString(subjectColor2)
            if (userClassesId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userClassesId)
            }
            if (schoolId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(schoolId)
            }
            writeString(subjectImage)
            writeString(subjectName)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(subjectColor)
            writeString(className)
            writeString(subjectNameL2)
            writeString(label)
            writeString(slug)
            // The Boolean is stored as an int and read back as readInt() != 0.
            writeInt(if (hasJoin) 1 else 0)
            // writeParcelable stores the certificate's class name before its contents, or a null
            // marker when certificate is null. This lets readParcelable rebuild ClassCertificate
            // or return null.
            writeParcelable(certificate,flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassResponse> =
            object : Parcelable.Creator<ClassResponse> {
                // The constructor arguments are evaluated left to right. Inside each if
                // expression, the flag readInt therefore runs before the value readInt or
                // readDouble, which keeps the reads in step with writeToParcel.
                override fun createFromParcel(source: Parcel): ClassResponse = with(source) {
                    ClassResponse(
                        if (readInt() == 0) null else readInt(), //subjectId
                        readString(), //subjectCode
                        if (readInt() == 0) null else readInt(), //isPremium
                        if (readInt() == 0) null else readInt(), //isPaid
                        readString(), //currency
                        if (readInt() == 0) null else readInt(), //liveTuition
                        readString(), //teacherName
                        readString(), //teacherAvatar
                        readString(), //listId
                        if (readInt() == 0) null else readInt(), //registeredStudent
                        if (readInt() == 0) null else readInt(), //teacherId
                        readString(), //tuitionDay
                        createStringArrayList(), //includes
                        if (readInt() == 0) null else readDouble(), //priceAfterDiscount
                        if (readInt() == 0) null else readDouble(), //price
                        readString(), //coverImage
                        readString(), //previewVideoUrl
                        readString(), //learningOutcome
                        if (readInt() == 0) null else readInt().let { size ->
                            ArrayList<Tutors>(size).apply {
                                // Exactly size tutors are read, one after another, from the shared
                                // parcel. Each call consumes that tutor's strings plus its Links
                                // flag and any Links content.
                                repeat(size) {
                                    add(Tutors.createFromParcel(source))
                                }
                            }
                        }, //tutors
                        readString(), //yearNameL2
                        readString(), //tuitionTime
                        readString(), //description
                        readString(), //type
                        readString(), //subjectIcon
                        readString(), //yearName
                        readString(), //yearCode
                        readString(), //subjectColor2
                        if (readInt() == 0) null else readInt(), //userClassesId
                        if (readInt() == 0) null else readInt(), //schoolId
                        readString(), //subjectImage
                        readString(), //subjectName
                        if (readInt() == 0) null else readInt(), //id
                        readString(), //subjectColor
                        readString(), //className
                        readString(), //subjectNameL2
                        readString(), //label
                        readString(), //slug
                        readInt() != 0, //hasJoin
                        readParcelable<ClassCertificate>(ClassResponse::class.java.classLoader), //certificate
                    )
                }

                // newArray only allocates an array of nulls of the requested size for Android's
                // array unparceling.
                override fun newArray(size: Int): Array<ClassResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
