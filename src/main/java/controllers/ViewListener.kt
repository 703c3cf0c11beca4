/*
 * Declares callbacks for a view change and a view reset, with no arguments.
 */
package controllers

interface ViewListener  {
    fun onViewChanged()

    fun onViewReset()
}
