/*
 * Holds the subscription plan payload, with every field tagged for both kotlinx.serialization and
 * Gson under the same JSON key, so either library maps the same document. The top level lists
 * benefits, bundles and subscriptions. Each bundle carries priced packages and optional display
 * details. Details and benefit groups both reuse BenefitItem, which can carry indicators. Every
 * property has a default, so with kotlinx.serialization an absent key decodes to an empty list,
 * empty string, zero, false or null.
 */
package app.consultant

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-nullable lists default to empty lists, so callers can iterate them without null checks when
 * a key is missing.
 */
@Serializable
class SubscriptionPlanResponse(

	@SerialName("benefits")
	@SerializedName("benefits")
	val  benefits: List<Benefit> = listOf(),

	@SerialName("bundles")
	@SerializedName("bundles")
	val bundles: List<Bundle> = listOf(),

	@SerialName("subscriptions")
	@SerializedName("subscriptions")
	val subscriptions: List<Subscription> = listOf()
) {

	/**
	 * Plain pair of strings; an absent key yields an empty string, not null.
	 */
	@Serializable
	data class Subscription(

		@SerialName("payment")
		@SerializedName("payment")
		val payment: String = "",

		@SerialName("name")
		@SerializedName("name")
		val name: String = "",

		)

	/**
	 * gradient, name and type are private, so only the serializers can read them. packages and
	 * details default to null, which keeps an absent key apart from an empty list.
	 */
	@Serializable
	data class Bundle(

		@SerialName("gradient")
		@SerializedName("gradient")
		private val gradient: List<String> = listOf(),

		@SerialName("name")
		@SerializedName("name")
		private val name: String = "",

		@SerialName("packages")
		@SerializedName("packages")
		val packages: List<Package>? = null,

		@SerialName("serial")
		@SerializedName("serial")
		val serial: String = "",

		@SerialName("type")
		@SerializedName("type")
		private val type: String = "",

		@SerialName("details")
		@SerializedName("details")
		val details: Detail? = null
	) {

		/**
		 * image and title are nullable, while description falls back to an empty string;
		 * isMostPopular reads the snake_case key is_most_popular.
		 */
		@Serializable
		data class Detail(

			@SerialName("image")
			@SerializedName("image")
			val image: String? = null,

			@SerialName("is_most_popular")
			@SerializedName("is_most_popular")
			val isMostPopular: Boolean = false,

			@SerialName("title")
			@SerializedName("title")
			val title: String? = null,

			@SerialName("description")
			@SerializedName("description")
			val description: String = "",

			@SerialName("benefits")
			@SerializedName("benefits")
			val benefits: List<BenefitItem>? = null
		)
	}

	/**
	 * All fields are private, so outside code cannot read id, list or title.
	 */
	@Serializable
	data class Benefit(

		@SerialName("id")
		@SerializedName("id")
		private val id: Int = 0,

		@SerialName("list")
		@SerializedName("list")
		private val list: List<BenefitItem> = listOf(),

		@SerialName("title")
		@SerializedName("title")
		private val title: String = ""
	)

	/**
	 * Shared by Benefit.list and Detail.benefits. A null indicator means the key was absent,
	 * unlike the empty includedOn default.
	 */
	@Serializable
	data class BenefitItem(
		@SerialName("included_on")
		@SerializedName("included_on")
		val includedOn: List<String> = listOf(),

		@SerialName("title")
		@SerializedName("title")
		val title: String = "",

		@SerialName("indicator")
		@SerializedName("indicator")
		val indicator: List<Indicator>? = null,
	)

	/**
	 * key, type and text are private; text stays null unless the nested object is present.
	 */
	@Serializable
	data class Indicator(

		@SerialName("key")
		@SerializedName("key")
		private val key: String = "",

		@SerialName("type")
		@SerializedName("type")
		private val type: String = "",

		@SerialName("text")
		@SerializedName("text")
		private val text: Text? = null

	) {

		/**
		 * Nested object inside an indicator holding two private strings, text and color.
		 */
		@Serializable
		data class Text(

			@SerialName("text")
			@SerializedName("text")
			private val text: String = "",

			@SerialName("color")
			@SerializedName("color")
			private val color: String = ""
		)
	}

	/**
	 * Keys must match exactly as spelled, including amount_striketrough. amountTier is a JSON
	 * object whose keys must parse as integers, so {"3": 9.99} becomes 3 to 9.99.
	 */
	@Serializable
	data class Package(

		@SerialName("description")
		@SerializedName("description")
		val description: String = "",

		@SerialName("amount")
		@SerializedName("amount")
		val amount: Double = 0.0,

		@SerialName("amount_striketrough")
		@SerializedName("amount_striketrough")
		val amountStriketrough: Double? = null,

		@SerialName("currency_symbol")
		@SerializedName("currency_symbol")
		val currencySymbol: String = "",

		@SerialName("amount_tier")
		@SerializedName("amount_tier")
		val amountTier: Map<Int, Double>? = null,

		@SerialName("subscription_id")
		@SerializedName("subscription_id")
		val subscriptionId: Int = 0,

		@SerialName("title")
		@SerializedName("title")
		val title: String = "",

		@SerialName("type")
		@SerializedName("type")
		val type: String = "",

		@SerialName("id")
		@SerializedName("id")
		val id: Int = 0,

		@SerialName("payment")
		@SerializedName("payment")
		val payment: String = "",

		@SerialName("is_lite")
		@SerializedName("is_lite")
		val isLite: Boolean = false
	)
}
