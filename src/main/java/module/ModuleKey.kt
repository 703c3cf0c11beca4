package module

import kotlin.reflect.KClass

/** ModuleRegistry keys its providers by the class of what they provide. */
typealias ModuleKey<T> = KClass<T>
