/*
 * Works out type facts from a type's annotations and upper bounds. collectAnnotatedTypes builds a
 * root from the type plus annotations merged through the o_2 context. It then flattens everything
 * the g_2 selector reaches into one list, with the root first. The companion holds stateless
 * helpers: a three-way nullability check, a classifier lookup, and an upper-bound summary built on
 * that check.
 */
package app.type.resolve

import A4.D_2
import A4.c_2
import A4.g_2
import A4.y_2
import B4.h_2
import J0.o_2
import L3.U_2
import L3.l_2
import U3.u_2
import Y3.E_2
import android.content.Context
import java.util.ArrayList

internal class TypeBoundsResolver {
    val context: Any?
    val isOptional: Boolean
    val containerContext: Any?
    val callbackOrType: Any?
    val isFlexible: Boolean

    /**
     * This constructor supplies the o_2 context that collectAnnotatedTypes casts containerContext
     * to.
     */
    constructor(
        context: l_2?,
        isOptional: Boolean,
        containerContext: o_2,
        callbackOrType: U3.b_2?,
        isFlexible: Boolean
    ) {
        this.context = context
        this.isOptional = isOptional
        this.containerContext = containerContext
        this.callbackOrType = callbackOrType
        this.isFlexible = isFlexible
    }

    // Keeps the name in containerContext and the callback in callbackOrType
    constructor(
        context: Context?,
        name: String?,
        callback: G1.i,
        isOptional: Boolean,
        isFlexible: Boolean
    ) {
        this.context = context
        this.containerContext = name
        this.callbackOrType = callback
        this.isOptional = isOptional
        this.isFlexible = isFlexible
    }

    /**
     * Works only on instances made by the first constructor; the String stored by the second
     * constructor fails the cast to o_2.
     */
    fun collectAnnotatedTypes(type: D4.d_2): ArrayList<Any?> {
        val resolverContext = containerContext as o_2
        val contextType = (resolverContext.j as g3.i<*>).value as u_2
        // The annotations are combined by resolverContext.g with the context type read from the
        // value of resolverContext.j.
        val annotationsFromType = (resolverContext.g as X3.a_2).q.b(contextType, (type as y_2).annotations)

        val typeContextRoot = b4.a_2(type, annotationsFromType, null)

        // The selector is given this resolver, and collectRecursive invokes it on each item to get
        // that item's children.
        val selector = g_2(17, this)
        val result = ArrayList<Any?>(1)

        collectRecursive(typeContextRoot, result, selector)

        return result
    }

    companion object {

        fun nullabilityOf(type: D4.d_2): b4.h_2? {
            val f = B4.o_2.f
            // The checks run in order. NULLABLE wins when both F tests pass, null means only the
            // second passed, and NOT_NULL means neither passed.
            return when {
                h_2.F(f.C0(type)) -> b4.h_2.NULLABLE
                h_2.F(f.q(type)) -> null
                else -> b4.h_2.NOT_NULL
            }
        }

        // Adds the item, then depth first everything the selector yields for it
        fun collectRecursive(item: Any?, list: ArrayList<Any?>, selector: g_2) {
            list.add(item)
            (selector.invoke(item) as Iterable<*>?)?.forEach { child ->
                collectRecursive(child, list, selector)
            }
        }

        fun getClassifierDescriptor(type: D_2): j4.e_2? {
            // Gives null for classifiers that are not L3.e_2, and also when m4.d_2.g returns null.
            return type.x0().m()
                .let { classifier ->
                    classifier as? L3.e_2
                }
                ?.let { m4.d_2.g(it) }
        }

        fun computeUpperBoundInfo(model: U_2): b4.i? = when (model) {
            is E_2 -> {
                val upperBounds: List<*> = model.upperBounds
                upperBounds
                    .takeIf {
                        // Returns null when there are no bounds or when every bound passes h_2.B.
                        it.isNotEmpty()
                                && !it.all { item -> h_2.B(item as D4.d_2) }
                    }
                    ?.let { bounds ->
                        if (bounds.any { upperBound -> nullabilityOf(upperBound as D4.d_2) != null }) {
                            // Bounds are kept as they are when any has a known nullability.
                            // Otherwise each is mapped through c_2.f with nulls dropped, and an
                            // empty result gives null. The flag passed to b4.i is true only when
                            // that mapped list replaced the original. For example, two bounds
                            // mapping to one value give a one-element list and true.
                            bounds
                        } else bounds.mapNotNull { c_2.f(it as y_2) }.takeIf { it.isNotEmpty() }
                    }
                    ?.let { list ->
                        b4.i(
                            if (list.any { !h_2.H(it as D4.d_2) }) b4.h_2.NOT_NULL else b4.h_2.NULLABLE,
                            list !== upperBounds
                        )
                    }
            }

            else -> null
        }

    }

}
