// Stand-in for ConstraintLayout's ConstraintSet under its shortened name: f = clone(layout), k = clear, h = connect,
// v = setGuidelineBegin, w = setTranslationX, o = the view's constraint (f = its transform: e scaleX, f scaleY,
// k translationY; c = its property set: d alpha), c = applyTo; each hands on to the real ConstraintSet.
package androidx.constraintlayout.widget

open class b_2 : ConstraintSet() {
    fun f(layout: ConstraintLayout) = clone(layout)

    fun k(viewId: Int, anchor: Int) = clear(viewId, anchor)

    fun h(startId: Int, startSide: Int, endId: Int, endSide: Int) = connect(startId, startSide, endId, endSide)

    fun v(guidelineId: Int, margin: Int) = setGuidelineBegin(guidelineId, margin)

    fun w(viewId: Int, translationX: Float) = setTranslationX(viewId, translationX)

    fun c(layout: ConstraintLayout, applyPostLayout: Boolean) = applyTo(layout)

    fun o(viewId: Int): a_3 = a_3(
        getConstraint(viewId) ?: throw IllegalArgumentException("No constraint for view $viewId: clone the layout first")
    )

    /** One view's constraint. */
    class a_3(constraint: Constraint) {
        @JvmField
        val f = b_3(constraint.transform)

        @JvmField
        val c = c_3(constraint.propertySet)
    }

    /** Transform: e = scaleX, f = scaleY, k = translationY. */
    class b_3(private val transform: Transform) {
        var e: Float
            get() = transform.scaleX
            set(value) { transform.scaleX = value }
        var f: Float
            get() = transform.scaleY
            set(value) { transform.scaleY = value }
        var k: Float
            get() = transform.translationY
            set(value) { transform.translationY = value }
    }

    /** PropertySet: d = alpha. */
    class c_3(private val propertySet: PropertySet) {
        var d: Float
            get() = propertySet.alpha
            set(value) { propertySet.alpha = value }
    }
}
