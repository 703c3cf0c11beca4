/*
 * Describes a class for a serializer, which calls addElement once per field in index order.
 * Decoders then map field names to indices and back through it. Child descriptors are fetched from
 * the serializer only when first asked for.
 */
@file:OptIn(InternalSerializationApi::class)

package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Class descriptor for the hand-written GeneratedSerializers: the elements are added in index
 * order with addElement, and each element's descriptor comes from the serializer's
 * childSerializers(), read on first use.
 */
@OptIn(SealedSerializationApi::class)
open class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>? = null,
    final override val elementsCount: Int,
) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = BooleanArray(elementsCount)
    private val elementAnnotations = ArrayList<MutableList<Annotation>>(elementsCount)
    private val childDescriptors by lazy {
        generatedSerializer?.childSerializers()?.map { it.descriptor } ?: emptyList()
    }

    override val kind: SerialKind get() = StructureKind.CLASS

    /**
     * Uses names.size as the next index, so calls must come in index order; an element past
     * elementsCount overflows optional and throws.
     */
    fun addElement(name: String, isOptional: Boolean = false) {
        optional[names.size] = isOptional
        names += name
        elementAnnotations.add(ArrayList())
    }

    /** Attaches an annotation (JsonNames, ...) to the element added last. */
    fun pushAnnotation(annotation: Annotation) {
        // Before any addElement the index is -1, and the call throws.
        elementAnnotations[names.size - 1].add(annotation)
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int {
        // Linear search: a missing name returns UNKNOWN_NAME, and a duplicated name returns its
        // first index.
        val index = names.indexOf(name)
        return if (index >= 0) index else kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME
    }

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    /**
     * Without a serializer the list is empty, so every index is out of range.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]

    /**
     * Example: serialName User with elements id and name prints User(id, name).
     */
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
