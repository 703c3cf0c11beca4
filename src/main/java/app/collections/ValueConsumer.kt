package app.collections

/**
 * Стандартный интерфейс "Потребитель".
 *
 * Аналог [java.util.function.Consumer] из JDK.
 * Предназначен для применения операции, принимающей аргумент.
 *
 * @param T тип принимаемого аргумента
 */
fun interface ValueConsumer<T> {
    /**
     * Выполняет операцию с переданным значением
     *
     * @param value пришедшее значение.
     */
    fun accept(value: T)
}
