/*
 * Gathers static helpers in the companion of an abstract class whose instances supply boundary
 * lookups and drag callbacks. Number text is normalised by formatNumericInput, formatDigitsOnly,
 * formatEfficiency and parseDecimalInput, and the formatters group digits through formatThousands
 * with '.' as the grouping mark. The composable helpers share one pattern: fold per-parameter
 * changed bits into a dirty value, skip the body when those bits and composer.B() allow it, emit
 * nested layout nodes that each end with composer.p(true), then store a restart lambda in the
 * scope from composer.t(). Drawables go through loadResourcePainter, which builds an image vector
 * from vector XML, cached by theme and id, or a bitmap remembered in the composition. Other
 * helpers turn Java reflection data into class ids and annotation visitor calls, and keep lazily
 * built values in static fields or a database's backingFieldMap.
 */
package app.util

import A.n_2
import A4.K
import A4.y_2
import C3.H_2
import C3.s_2
import D.k0_2
import H.Q_2
import L0.e_2
import M.f0_2
import M.q0_2
import P.T_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import Q3.b_2
import Q3.c_2
import Q4.D_2
import T2.F0_2
import T2.L0_2
import T2.X_2
import Y3.C_2
import Z1.z_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.B_2
import androidx.room.w_2
import c4.g_2
import i0.N_2
import i0.t_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import o0.f_2
import org.xmlpull.v1.XmlPullParserException
import w4.v_2
import w4.x_2
import y.S_2
import y.u_2

/**
 * Instances answer e and f by delegating to nextBoundary and previousBoundary, and build j and k
 * from two lookups each. The remaining abstract members are drag and state callbacks with no
 * shared logic in this class. The companion members are static and need no instance.
 */
abstract class ComposeHelpers : e_2 {

    companion object {
        /**
         * Starts null. getLocationOnIcon fills it on its first call, and every later call returns
         * the same f_2 without rebuilding the path.
         */
        @JvmField
        var locationOnIconCache: f_2? = null

        @JvmField
        var secondaryIconCache: f_2? = null

        /**
         * Produces one R3.e_2 per annotation, in array order. The list is presized to the array
         * length, so an empty array gives an empty list with no wrapper calls.
         */
        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<Any> =
            ArrayList<Any>(annotations.size).apply { for (annotation in annotations) add(R3.e_2(annotation)) }

        /**
         * Returns the cached icon when one exists. Otherwise it builds a 24 by 24 vector named
         * "Filled.LocationOn", appends the path commands below with the fill N_2(t_2.b), and
         * stores the result before returning it. The path calls run in a fixed order, and
         * reordering them changes the outline.
         */
        @JvmStatic
        fun getLocationOnIcon(): f_2 {
            // A local copy is read once, so the null check and the return both see the same
            // reference.
            val locationOnIcon = locationOnIconCache
            if (locationOnIcon != null) return locationOnIcon
            val builder = o0.e_2("Filled.LocationOn", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = N_2(t_2.b)
            val path = G1.j_2(6, false)
            path.n(12f, 2f)
            path.g(8.13f, 2f, 5f, 5.13f, 5f, 9f)
            path.h(0f, 5.25f, 7f, 13f, 7f, 13f)
            path.o(7f, -7.75f, 7f, -13f)
            path.h(0f, -3.87f, -3.13f, -7f, -7f, -7f)
            path.f()
            path.n(12f, 11.5f)
            path.h(-1.38f, 0f, -2.5f, -1.12f, -2.5f, -2.5f)
            path.o(1.12f, -2.5f, 2.5f, -2.5f)
            path.o(2.5f, 1.12f, 2.5f, 2.5f)
            path.o(-1.12f, 2.5f, -2.5f, 2.5f)
            path.f()
            // The path data goes into the builder before builder.b() is called, so the finished
            // icon holds this path with the fill created above.
            o0.e_2.a(builder, path.f, fill)

            // also writes the built icon into the cache. The first call therefore pays for the
            // path build and later calls take the early return.
            return builder.b().also { locationOnIconCache = it }
        }

        /**
         * Uses the pattern "#,##0" with the grouping separator set to '.', so 1234567 becomes
         * "1.234.567" and 999 stays "999". A new DecimalFormat is built on every call, so no
         * formatter instance is shared between callers.
         */
        @JvmStatic
        fun formatThousands(value: Long): String = DecimalFormat(
            "#,##0",
            DecimalFormatSymbols(Locale("", "")).apply { groupingSeparator = '.' }).format(value)

        /**
         * Counts array dimensions first, then maps the innermost component. void and the
         * primitives resolve through descriptor tables. Any other class goes through R3.d_2.a and
         * may be replaced by an entry in K3.d_2.h. The result pairs that class id with the
         * remaining array depth.
         */
        @JvmStatic
        fun getClassIdForJava(type: Class<*>): o4.f_2 {
            var current = type
            var arrayNestedness = 0
            // Peels one array level per pass. For int[][] the loop ends with current = int and
            // arrayNestedness = 2.
            while (current.isArray) { arrayNestedness++; current = current.componentType }
            if (current.isPrimitive) {
                // In Java reflection void counts as a primitive class, so it is caught inside the
                // primitive branch before the primitive-type lookup by name.
                if (current == Void.TYPE) {
                    val fqName = I3.o_2.d.g()
                    val parent = fqName.e()
                    val shortName = n_2.d(parent, "parent(...)", fqName, "shortName(...)")
                    return o4.f_2(j4.b_2(parent, shortName), arrayNestedness)
                }
                val primitiveType = r4.c_2.b(current.name).d()
                // For a primitive array, the innermost array level is folded into the class id
                // taken from primitiveType.i. Depth then drops by one, so int[][] returns that id
                // with depth 1 and int[] returns it with depth 0.
                if (arrayNestedness > 0) {
                    val value = (primitiveType.i as g3.i).value as j4.c_2
                    val parent = value.e()
                    val shortName = n_2.d(parent, "parent(...)", value, "shortName(...)")
                    arrayNestedness--
                    return o4.f_2(j4.b_2(parent, shortName), arrayNestedness)
                }
                // A plain primitive, with depth 0, uses the id from primitiveType.h instead of .i.
                val value = (primitiveType.h as g3.i).value as j4.c_2
                val parent = value.e()
                val shortName = n_2.d(parent, "parent(...)", value, "shortName(...)")
                return o4.f_2(j4.b_2(parent, shortName), arrayNestedness)
            }
            val classId = R3.d_2.a(current)
            val fqName = classId.a()
            // The lookup key is fqName.i(). When K3.d_2.h has no entry, the class id from R3.d_2.a
            // is kept unchanged.
            val mapped = K3.d_2.h[fqName.i()] as j4.b_2?
            return o4.f_2(mapped ?: classId, arrayNestedness)
        }

        /**
         * Builds a new V0.c_2 with both values 1 on each call. No shared instance is returned.
         */
        @JvmStatic
        fun createDefaultScale(): V0.c_2 = V0.c_2(1f, 1f)

        /**
         * Takes a five-bit field. For value 864 and shift 5, 864 shr 5 is 27 and the mask keeps
         * 27. The mask also limits results from negative values to 0 to 31.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1f

        /**
         * Searches the supertypes for the first one whose descriptor passes m4.d_2.n as CLASS or
         * ENUM_CLASS. It returns that class's i0() when it is a C_2, and otherwise repeats the
         * search from that class. The result is null when a level has no qualifying supertype.
         */
        @JvmStatic
        fun findContainingClassDescriptor(
            containerSource: L3.e_2
        ): C_2? {
            var containingClass: L3.e_2? = null
            for (supertype in containerSource.i().x0().n()) {
                val type = supertype as y_2
                // Supertypes for which I3.i.w holds are skipped and never become the match.
                if (I3.i.w(type)) continue
                val descriptor = type.x0().m()
                // The break keeps the first match in supertype order. A later class or enum
                // supertype is not looked at.
                if (m4.d_2.n(descriptor, L3.f_2.CLASS) || m4.d_2.n(descriptor, L3.f_2.ENUM_CLASS)) {
                    containingClass = descriptor as L3.e_2
                    break
                }
            }
            if (containingClass == null) return null
            // Each step climbs one class level, so recursion ends once a level yields a C_2 or has
            // no class or enum supertype.
            return containingClass.i0() as? C_2 ?: findContainingClassDescriptor(containingClass)
        }

        /**
         * Reformats typed number text while it is being edited. Three branches exist, and they are
         * tried in this order: a comma branch, a dot branch when more than one dot is present, and
         * a single-dot branch. Input that reaches none of them is reduced to its digits. Each
         * branch keeps only digit characters from the pieces it handles, and it groups the integer
         * digits with formatThousands when M4.x_2.s0 gives a number.
         */
        @JvmStatic
        fun formatNumericInput(input: String): String {
            // Empty input returns empty at once, so the branches below never see a zero-length
            // string.
            if (input.length == 0) return ""
            // These defaults matter for inputs such as ",5". With no integer digits,
            // formattedInteger stays "0" and the result starts with "0,".
            var fraction = ""
            var formattedInteger = "0"

            // Handle comma sections
            if (M4.q_2.u0(input, ',')) {
                // The pieces are handled separately: digits from parts[0] form the integer, and
                // digits from the optional second piece form the fraction. Any dots in the integer
                // piece are dropped along with other non-digits.
                val parts = M4.q_2.T0(input, charArrayOf(','), 2, 2)
                val integerPart = parts[0] as String
                val integerDigits = StringBuilder()
                for (ch in integerPart) {
                    if (Character.isDigit(ch)) integerDigits.append(ch)
                }
                val digits = integerDigits.toString()
                val decimalPart = h3.n_2.N0(parts, 1) as String?
                if (decimalPart != null) {
                    val decimalDigits = StringBuilder()
                    for (ch in decimalPart) {
                        if (Character.isDigit(ch)) decimalDigits.append(ch)
                    }
                    fraction = decimalDigits.toString()
                }
                // When s0 returns null for the digit string, the digits are used without grouping
                // rather than failing.
                if (digits.length > 0) {
                    val number = M4.x_2.s0(digits)
                    formattedInteger = if (number != null) formatThousands(number) else digits
                }
                // When M4.q_2.y0 holds for ',', the comma is kept with no fraction, so the cursor
                // can sit after a just-typed comma. Otherwise the filtered fraction follows the
                // comma.
                return if (M4.q_2.y0(input, ',')) {
                    "$formattedInteger,"
                } else {
                    "$formattedInteger,$fraction"
                }
            }

            // Handle dot sections
            var dotCount = 0
            // Counts every '.' in the whole input. The count picks the branch below.
            for (index in 0 until input.length) {
                if (input[index] == '.') dotCount++
            }
            // With two or more dots, every dot is read as grouping and all digits are joined. If
            // s0 rejects the joined digits, the untouched input is returned. The last branch of
            // this method returns the bare digits instead.
            if (dotCount > 1) {
                val allDigits = StringBuilder()
                for (ch in input) {
                    if (Character.isDigit(ch)) allDigits.append(ch)
                }
                val number = M4.x_2.s0(allDigits.toString())
                return if (number != null) formatThousands(number) else input
            }

            // Exactly one dot: the pieces around it are filtered the same way as in the comma
            // branch.
            if (dotCount == 1) {
                val parts = M4.q_2.T0(input, charArrayOf('.'), 2, 2)
                val integerPart = parts[0] as String
                val integerDigits = StringBuilder()
                for (ch in integerPart) {
                    if (Character.isDigit(ch)) integerDigits.append(ch)
                }
                val digits = integerDigits.toString()
                val decimalPart = h3.n_2.N0(parts, 1) as String?
                if (decimalPart != null) {
                    val decimalDigits = StringBuilder()
                    for (ch in decimalPart) {
                        if (Character.isDigit(ch)) decimalDigits.append(ch)
                    }
                    fraction = decimalDigits.toString()
                }
                // A trailing dot is kept as typed after the grouped integer, and the fraction is
                // dropped.
                if (M4.q_2.y0(input, '.')) {
                    if (digits.length > 0) {
                        val number = M4.x_2.s0(digits)
                        formattedInteger = if (number != null) formatThousands(number) else digits
                    }
                    return "$formattedInteger."
                }
                // A dot followed by exactly three digits is read as a thousands separator
                if (fraction.length == 3) {
                    // The joining rule applies only when the integer part has 1 to 3 digits. With
                    // digits "12" and fraction "345", the string "12345" goes to s0, and a result
                    // of 12345 prints as "12.345". With four integer digits, the dot stays a
                    // decimal point.
                    val integerLength = digits.length
                    if (1 <= integerLength && integerLength < 4) {
                        val number = M4.x_2.s0(digits + fraction)
                        return if (number != null) formatThousands(number) else input
                    }
                }
                // When the dot is kept as a decimal point, only the integer part is grouped.
                // Integer digits "12" with fraction "50" give "12.50".
                if (digits.length > 0) {
                    val number = M4.x_2.s0(digits)
                    formattedInteger = if (number != null) formatThousands(number) else digits
                }
                return "$formattedInteger.$fraction"
            }

            // Integer-only or other cases
            val allDigits = StringBuilder()
            // No comma and no dot: every non-digit is dropped, so "abc" ends as an empty string at
            // the check below.
            for (ch in input) {
                if (Character.isDigit(ch)) allDigits.append(ch)
            }
            val digits = allDigits.toString()
            if (digits.length == 0) return ""
            val number = M4.x_2.s0(digits)
            // A non-null s0 result is grouped. A null result falls back to the bare digit string.
            return if (number != null) formatThousands(number) else digits
        }

        /**
         * Picks the class whose metadata holds a property, and returns null when no rule applies.
         * The checks run in a fixed order: with needsCompanionObjectInstance, an interface
         * container maps to its DefaultImpls class, and a const-capable w_2 container maps to a
         * facade class. Next comes the outer class of a companion object. The last rule is the
         * implementation class of a w_2 container.
         */
        @JvmStatic
        fun findMetadataSource(
            container: x_2,
            needsCompanionObjectInstance: Boolean,
            isJvmInterfaceCompanion: Boolean,
            mayBeUsedAsConst: Boolean?,
            isCompanionObjectWithBackingFieldsInOuter: Boolean,
            protoContainer: b_2,
            jvmMetadataVersion: i4.f_2
        ): c_2? {
            val interfaceKind = e4.i.INTERFACE
            val type = container.c
            if (needsCompanionObjectInstance) {
                // mayBeUsedAsConst is only required in this branch. Callers that pass false for
                // needsCompanionObjectInstance may leave it null.
                if (mayBeUsedAsConst == null) throw IllegalStateException("isConst should not be null for property (container=$container)")
                if (container is v_2 && container.g == interfaceKind) {
                    // The class id is the container's f with the name "DefaultImpls" attached
                    // through d, and it is resolved through x3.a_2.D with the given metadata
                    // version.
                    return x3.a_2.D(protoContainer, container.f.d(j4.f_2.e("DefaultImpls")), jvmMetadataVersion)
                }
                if (mayBeUsedAsConst && container is w4.w_2) {
                    // When the container's type is not a g_2, or its g is null, this rule is
                    // passed over and the checks below still run.
                    val facadeName = (type as? g_2)?.g
                    if (facadeName != null) {
                        // The facade name is passed through M4.x_2.n0 with '/' and '.' before it
                        // becomes a j4.c_2, whose parent and short name then build the class id.
                        val fqName = j4.c_2(M4.x_2.n0(facadeName.d(), '/', '.'))
                        val parent = fqName.e()
                        val shortName = n_2.d(parent, "parent(...)", fqName, "shortName(...)")
                        return x3.a_2.D(protoContainer, j4.b_2(parent, shortName), jvmMetadataVersion)
                    }
                }
            }
            // This rule is tried even after the needsCompanionObjectInstance branch above has run
            // without returning.
            if (isJvmInterfaceCompanion && container is v_2 && container.g == e4.i.COMPANION_OBJECT) {
                val outerClass = container.e
                if (outerClass != null) {
                    val kind = outerClass.g
                    // A CLASS or ENUM_CLASS outer class always qualifies. INTERFACE and
                    // ANNOTATION_CLASS qualify only when isCompanionObjectWithBackingFieldsInOuter
                    // is true.
                    if (kind == e4.i.CLASS
                        || kind == e4.i.ENUM_CLASS
                        || (isCompanionObjectWithBackingFieldsInOuter
                                && (kind == interfaceKind
                                || kind == e4.i.ANNOTATION_CLASS))
                    ) {
                        // When the outer class's c is not a c4.n_2, this returns null directly,
                        // and the w_2 rule below is not tried.
                        return (outerClass.c as? c4.n_2)?.f
                    }
                }
            }
            if (container is w4.w_2 && type is g_2) {
                // type.h is preferred. x3.a_2.D is only called when h is null.
                return type.h ?: x3.a_2.D(protoContainer, type.a(), jvmMetadataVersion)
            }
            return null
        }

        /**
         * The dispatcher is created once per database from its queryExecutor and stored in
         * backingFieldMap under "QueryDispatcher". Later calls return the stored object. The key
         * differs from the transaction one, so the two dispatchers never replace each other.
         */
        @JvmStatic
        fun getQueryDispatcher(database: w_2): Q4.y_2 {
            val backingFieldMap = database.backingFieldMap
            var dispatcher = backingFieldMap["QueryDispatcher"]
            if (dispatcher == null) {
                dispatcher = D_2.p(database.queryExecutor)
                backingFieldMap["QueryDispatcher"] = dispatcher
            }
            return dispatcher as Q4.y_2
        }

        /**
         * Same caching as getQueryDispatcher, under the key "TransactionDispatcher" and built from
         * transactionExecutor.
         */
        @JvmStatic
        fun getTransactionDispatcher(database: w_2): Q4.y_2 {
            val backingFieldMap = database.backingFieldMap
            var dispatcher = backingFieldMap["TransactionDispatcher"]
            if (dispatcher == null) {
                dispatcher = D_2.p(database.transactionExecutor)
                backingFieldMap["TransactionDispatcher"] = dispatcher
            }
            return dispatcher as Q4.y_2
        }

        /**
         * Returns false at once unless the name is listed in U3.f_2.d. A member listed in U3.f_2.c
         * with an empty s0() is true directly. Any other member counts only if I3.i.y holds for it
         * and one of its overridden members counts, checked recursively.
         */
        @JvmStatic
        fun isSpecialBuiltinMember(callableMemberDescriptor: L3.c_2): Boolean {
            if (!U3.f_2.d.contains(callableMemberDescriptor.name)) return false

            if (!h3.n_2.F0(U3.f_2.c as Iterable<*>, q4.d_2.c(callableMemberDescriptor)) || !callableMemberDescriptor.s0().isEmpty()) {
                if (!I3.i.y(callableMemberDescriptor)) return false
                // Stops at the first overridden member that qualifies. The recursion ends at
                // members whose names are not listed.
                for (overridden in callableMemberDescriptor.m()) {
                    if (isSpecialBuiltinMember(overridden as L3.c_2)) return true
                }
                return false
            }
            return true
        }

        /**
         * Inverted test: element.b() is returned when element.c(name) is false, and null when it
         * is true.
         */
        @JvmStatic
        fun getNameOrNull(element: G4.e_2, name: W3.f_2): String? = if (!element.c(name)) element.b() else null

        /**
         * Tests whether the point from manager.i(onlyVisible) lies inside the bounds built by
         * D5.l_2.P from the current layout coordinates. A missing layout state or missing
         * coordinates give false rather than an exception.
         */
        @JvmStatic
        fun isPointInBounds(manager: Q_2, onlyVisible: Boolean): Boolean {
            val layoutState = manager.d ?: return false
            val coordinates = layoutState.c() ?: return false
            val bounds = D5.l_2.P(coordinates)
            val position = manager.i(onlyVisible)
            val pointX = h0.c_2.d(position)
            // All four edges count as inside. The y coordinate is only read after x has passed.
            if (bounds.a <= pointX && pointX <= bounds.c) {
                val pointY = h0.c_2.e(position)
                if (bounds.b <= pointY && pointY <= bounds.d) return true
            }
            return false
        }

        @JvmStatic
        fun isSpecialClassifier(classDescriptor: L3.e_2): Boolean {
            // Only classifiers for which m4.d_2.l holds are checked. A null class id from q4.d_2.f
            // is still passed to the search as null.
            if (m4.d_2.l(classDescriptor)) {
                val classIds = I3.d_2.a
                val classId = q4.d_2.f(classDescriptor)
                if (h3.n_2.F0(classIds, classId?.e())) return true
            }
            return false
        }

        /**
         * Hands a z_2 built from the executor, tracer, label, block and a new B_2(0) to H_2.N. It
         * then returns a newly constructed Z1.j_2, not the tracer it was given.
         */
        @JvmStatic
        fun traceExecution(tracer: Z1.j_2, label: String, executor: Executor, block: Function0): Z1.j_2 {
            val liveData = B_2(0)
            H_2.N(z_2(executor, tracer, label, block, liveData))
            return Z1.j_2()
        }

        /**
         * Resolves the resource's TypedValue through a shared cache. When M4.q_2.x0 holds for the
         * value's string and ".xml", the XML is parsed into a vector image that is cached by theme
         * and id. Otherwise the resource is loaded as a BitmapDrawable and remembered in the
         * composition. Each path runs inside its own composer group, opened with U and closed with
         * p(false).
         */
        @JvmStatic
        fun loadResourcePainter(id: Int, composer: Composer, changed: Int): n0.b_2 {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            composer.k(AndroidCompositionLocals_androidKt.a)
            val resources = context.resources
            val valueCache = composer.k(AndroidCompositionLocals_androidKt.d) as F0.d_2
            // Lookup and insert happen under the cache's lock, so two threads resolving the same
            // id both end up with a filled entry. A miss resolves the value with references
            // followed and writes the id and value into the slot from map.d(id).
            val value = synchronized(valueCache) {
                var cached = valueCache.a.f(id) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    resources.getValue(id, cached, true)
                    val map = valueCache.a
                    val slot = map.d(id)
                    val values = map.c
                    map.b[slot] = id
                    values[slot] = cached
                }
                cached
            }
            // A null string skips the XML branch and takes the bitmap branch.
            val string = value.string
            val painter: n0.b_2
            if (string != null && M4.q_2.x0(string, ".xml")) {
                composer.U(-803040357)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val imageCache = composer.k(AndroidCompositionLocals_androidKt.c) as F0.c_2
                val key = F0.b_2(theme, id)
                // Entries are held through WeakReference. A cleared reference and a missing key
                // both lead to a full re-parse below.
                val reference = imageCache.a.get(key) as WeakReference<*>?
                var entry = reference?.get() as F0.a_2?
                if (entry == null) {
                    val xml = resources.getXml(id)
                    // Skip to the first START_TAG (2) or END_DOCUMENT (1)
                    var next = xml.next()
                    // When END_DOCUMENT comes before any start tag, the check below throws
                    // XmlPullParserException.
                    while (next != 2 && next != 1) next = xml.next()
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // The root element must be named "vector". Other XML resources are rejected
                    // with IllegalArgumentException.
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    val attrs = Xml.asAttributeSet(xml)
                    val parserState = p0.a_2(xml)
                    val array = l1.b_2.f(resources, theme, attrs, p0.b_2.a)
                    parserState.b(array.changingConfigurations)
                    // autoMirrored is read from index 5 only when the attribute is present, and is
                    // false otherwise.
                    val autoMirrored = if (!l1.b_2.c(xml, "autoMirrored")) false else array.getBoolean(5, false)
                    parserState.b(array.changingConfigurations)
                    // Both viewport sizes default to 0, so a missing attribute fails the checks
                    // below and the resource is rejected.
                    val viewportWidth = parserState.a(array, "viewportWidth", 7, 0f)
                    val viewportHeight = parserState.a(array, "viewportHeight", 8, 0f)
                    if (viewportWidth <= 0f) {
                        throw XmlPullParserException(array.positionDescription
                                + "<VectorGraphic> tag requires viewportWidth > 0")
                    }
                    if (viewportHeight <= 0f) {
                        throw XmlPullParserException(array.positionDescription
                                + "<VectorGraphic> tag requires viewportHeight > 0")
                    }
                    // The sizes are raw dimensions. They are divided by display density further
                    // down, so 48 at density 2 becomes a default width of 24.
                    val width = array.getDimension(3, 0f)
                    parserState.b(array.changingConfigurations)
                    val height = array.getDimension(2, 0f)
                    parserState.b(array.changingConfigurations)
                    val tint: Long
                    // The tint ends as t_2.g when index 1 has no value, when its TypedValue type
                    // is 2, when the "tint" attribute is absent, or when no color list could be
                    // made. Only the default color of a resolved ColorStateList is used, so
                    // state-specific colors are dropped.
                    if (array.hasValue(1)) {
                        val tintValue = TypedValue()
                        array.getValue(1, tintValue)
                        if (tintValue.type == 2) {
                            tint = t_2.g
                        } else {
                            val colorList: ColorStateList? = if (l1.b_2.c(xml, "tint")) {
                                val resolved = TypedValue()
                                array.getValue(1, resolved)
                                val type = resolved.type
                                if (type == 2) {
                                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $resolved")
                                }
                                // Types 28 to 31 are read as a single color from resolved.data.
                                // Any other type is treated as a resource id naming a
                                // color-state-list XML.
                                if (type >= 28 && type <= 31) {
                                    ColorStateList.valueOf(resolved.data)
                                } else {
                                    val tintResources = array.resources
                                    val resourceId = array.getResourceId(1, 0)
                                    try {
                                        l1.c_2.a(tintResources, tintResources.getXml(resourceId), theme)
                                    } catch (e: Exception) {
                                        // Inflation failure is logged with tag "CSLCompat" and
                                        // gives null, so the tint falls back to t_2.g instead of
                                        // aborting the load.
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                            parserState.b(array.changingConfigurations)
                            tint = if (colorList != null) i0.H_2.c(colorList.defaultColor) else t_2.g
                        }
                    } else {
                        tint = t_2.g
                    }
                    // Index 6 defaults to -1 when unset. -1 and 5 map to 5, 3 and 9 stay as they
                    // are, 14, 15 and 16 map to 13, 14 and 12, and any other value maps to 5.
                    val tintModeValue = array.getInt(6, -1)
                    parserState.b(array.changingConfigurations)
                    val blendMode = when (tintModeValue) {
                        -1 -> 5
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    val defaultWidth = width / resources.displayMetrics.density
                    val defaultHeight = height / resources.displayMetrics.density
                    // Every attribute needed from array has been read by this point, so recycling
                    // it here does not cut off a later read.
                    array.recycle()
                    // The builder's root group is used as the parent for top-level paths and
                    // groups in the loop below.
                    val builder = o0.e_2(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirrored, 1)
                    // Number of clip-path groups opened inside the current group
                    var clipGroups = 0
                    // Walks events until END_DOCUMENT, or until an end tag at a depth below 1. The
                    // parser is advanced at the bottom of each pass.
                    while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                        val parser = parserState.a
                        val eventType = parser.eventType
                        // Only start tags and "group" end tags change the builder. All other
                        // events just advance.
                        if (eventType != 2) {
                            if (eventType == 3 && "group" == parser.name) {
                                // A clip-path opens a group that has no end tag of its own, so the
                                // closing group also closes every clip group counted since. A
                                // group holding two clip-paths pops three groups here, and each
                                // popped group is added to its parent's list as an o0.F_2.
                                val count = clipGroups + 1
                                for (step in 0 until count) {
                                    if (builder.k) {
                                        c5.e_2.f0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        throw NullPointerException()
                                    }
                                    val groups = builder.i
                                    val group = groups.removeAt(groups.size - 1) as o0.d_2
                                    (groups[groups.size - 1] as o0.d_2).j
                                        .add(o0.F_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g, group.h, group.i,
                                            group.j))
                                }
                                // The count restarts for the parent level. Clip groups counted
                                // before an inner group opened are closed with that inner group.
                                clipGroups = 0
                            }
                        } else {
                            val name = parser.name
                            if (name != null) {
                                // Starts empty, so groups, and clip-paths without data, carry an
                                // empty path list.
                                var pathData: List<*> = kotlin.collections.EmptyList
                                val pathParser = parserState.c
                                when (name) {
                                    "group" -> {
                                        // Unset group attributes default to 0 rotation, 0 pivot,
                                        // scale 1 and 0 translation. A missing name becomes "".
                                        val groupArray = l1.b_2.f(resources, theme, attrs, p0.b_2.b)
                                        parserState.b(groupArray.changingConfigurations)
                                        val rotation = parserState.a(groupArray, "rotation", 5, 0f)
                                        val pivotX = groupArray.getFloat(1, 0f)
                                        parserState.b(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0f)
                                        parserState.b(groupArray.changingConfigurations)
                                        val scaleX = parserState.a(groupArray, "scaleX", 3, 1f)
                                        val scaleY = parserState.a(groupArray, "scaleY", 4, 1f)
                                        val translateX = parserState.a(groupArray, "translateX", 6, 0f)
                                        val translateY = parserState.a(groupArray, "translateY", 7, 0f)
                                        val groupName = groupArray.getString(0)
                                        parserState.b(groupArray.changingConfigurations)
                                        val resolvedName = groupName ?: ""
                                        groupArray.recycle()
                                        // Each builder mutation first checks builder.k. When it is
                                        // set, c5.e_2.f0 runs with the single-use message and a
                                        // NullPointerException is thrown.
                                        if (builder.k) {
                                            c5.e_2.f0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                            throw NullPointerException()
                                        }
                                        val group = o0.d_2(resolvedName, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathData, 512)
                                        // The new group becomes the last entry in builder.i. Paths
                                        // read after it are added to its list until its end tag
                                        // pops it.
                                        builder.i.add(group)
                                    }
                                    "path" -> {
                                        val pathArray = l1.b_2.f(resources, theme, attrs, p0.b_2.c)
                                        parserState.b(pathArray.changingConfigurations)
                                        // A path without the pathData attribute throws. An
                                        // attribute whose string is null still leaves pathData
                                        // empty.
                                        if (!l1.b_2.c(parser, "pathData")) {
                                            throw IllegalArgumentException("No path data available")
                                        }
                                        val pathName = pathArray.getString(0)
                                        parserState.b(pathArray.changingConfigurations)
                                        val resolvedName = pathName ?: ""
                                        val pathString = pathArray.getString(2)
                                        parserState.b(pathArray.changingConfigurations)
                                        if (pathString != null) {
                                            pathData = e0.b_2.T(pathParser, pathString)
                                        }
                                        val fillColor = l1.b_2.b(pathArray, parserState.a, theme, "fillColor", 1)
                                        parserState.b(pathArray.changingConfigurations)
                                        val fillAlpha = parserState.a(pathArray, "fillAlpha", 12, 1f)
                                        // Stroke cap values 0, 1 and 2 are kept. A missing
                                        // attribute (-1) or any other value becomes 0.
                                        val lineCapValue = if (!l1.b_2.c(parserState.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                        parserState.b(pathArray.changingConfigurations)
                                        val strokeLineCap = when (lineCapValue) {
                                            0 -> 0
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        val lineJoinValue = if (!l1.b_2.c(parserState.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                        parserState.b(pathArray.changingConfigurations)
                                        // Join values 0 and 1 are kept. Anything else, including
                                        // the -1 for a missing attribute, becomes 2, unlike the
                                        // cap default of 0.
                                        val strokeLineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                        val strokeMiterLimit = parserState.a(pathArray, "strokeMiterLimit", 10, 1f)
                                        val strokeColor = l1.b_2.b(pathArray, parserState.a, theme, "strokeColor", 3)
                                        parserState.b(pathArray.changingConfigurations)
                                        val strokeAlpha = parserState.a(pathArray, "strokeAlpha", 11, 1f)
                                        val strokeWidth = parserState.a(pathArray, "strokeWidth", 4, 1f)
                                        val trimPathEnd = parserState.a(pathArray, "trimPathEnd", 6, 1f)
                                        val trimPathOffset = parserState.a(pathArray, "trimPathOffset", 7, 0f)
                                        val trimPathStart = parserState.a(pathArray, "trimPathStart", 5, 0f)
                                        // A missing fillType gives 0. Further down, any nonzero
                                        // value collapses to 1.
                                        val fillTypeValue = if (!l1.b_2.c(parserState.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                        parserState.b(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        // A shader wins over a color. A color value of 0 with no
                                        // shader gives no brush at all, the same as when no fill
                                        // is set.
                                        val fillShader = fillColor.h as Shader?
                                        val fillBrush: i0.H_2? = if (fillShader != null || fillColor.g != 0)
                                            (if (fillShader != null) i0.p_2(fillShader) else N_2(i0.H_2.c(fillColor.g))) else null
                                        val strokeShader = strokeColor.h as Shader?
                                        val strokeBrush: i0.H_2? = if (strokeShader != null || strokeColor.g != 0)
                                            (if (strokeShader != null) i0.p_2(strokeShader) else N_2(i0.H_2.c(strokeColor.g))) else null
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.k) {
                                            c5.e_2.f0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                            throw NullPointerException()
                                        }
                                        // The path is added to the innermost open group, which is
                                        // the last entry of builder.i. That may be a clip group.
                                        val groups = builder.i
                                        (groups[groups.size - 1] as o0.d_2).j
                                            .add(o0.J(resolvedName, pathData, fillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth,
                                                strokeLineCap, strokeLineJoin, strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                    }
                                    "clip-path" -> {
                                        // A clip-path becomes a group with identity transform and
                                        // the clip data as its path list. clipGroups counts it so
                                        // the enclosing group end can pop it.
                                        val clipArray = l1.b_2.f(resources, theme, attrs, p0.b_2.d)
                                        parserState.b(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        parserState.b(clipArray.changingConfigurations)
                                        val resolvedName = clipName ?: ""
                                        val clipString = clipArray.getString(1)
                                        parserState.b(clipArray.changingConfigurations)
                                        if (clipString != null) {
                                            pathData = e0.b_2.T(pathParser, clipString)
                                        }
                                        clipArray.recycle()
                                        if (builder.k) {
                                            c5.e_2.f0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                            throw NullPointerException()
                                        }
                                        val group = o0.d_2(resolvedName, 0f, 0f, 0f, 1f, 1f, 0f, 0f, pathData, 512)
                                        builder.i.add(group)
                                        clipGroups++
                                    }
                                }
                            }
                        }
                        // Advances after every handled event. Without it the loop would process
                        // the same event forever.
                        xml.next()
                    }
                    // The cached entry keeps the resolved value's changingConfigurations next to
                    // the built image.
                    entry = F0.a_2(builder.b(), changingConfigurations)
                    imageCache.a.put(key, WeakReference(entry))
                }
                painter = o0.b_2.c(entry.a, composer)
                composer.p(false)
            } else {
                composer.U(-802884675)
                val theme = context.theme
                // Reload when the string or theme changes, or when the id is judged changed. The
                // id bits of changed decide this: 0 gives 0 xor 6 = 6 > 4, so composer.d(id) is
                // asked. 4 forces a reload through (changed and 6) == 4. 2 gives 4, not above 4,
                // and (2 and 6) is not 4, so the id is not consulted.
                val invalid = composer.f(string) or
                        ((((changed and 0xe) xor 6) > 4 && composer.d(id)) || (changed and 6) == 4) or
                        composer.f(theme)
                var image = composer.K()
                // The empty marker P.l_2.a in the slot means nothing has been remembered yet. This
                // happens on the first composition of this group.
                if (invalid || image === P.l_2.a) {
                    try {
                        val drawable = resources.getDrawable(id, null)
                        // A resource that is not a BitmapDrawable throws here. The catch below
                        // rethrows it as F0.e_2 naming the resource string.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        image = i0.g_2(bitmap)
                    } catch (e: Exception) {
                        throw F0.e_2("Error attempting to load resource: $string", e)
                    }
                    // Stored so later compositions reuse the same image until one of the inputs
                    // above changes.
                    composer.e0(image)
                }
                painter = n0.a_2(image as i0.g_2)
                composer.p(false)
            }
            return painter
        }

        /**
         * Turns typed number text into a BigDecimal, or null for blank input. The comma branch
         * runs first, then a multi-dot branch that drops the dots, then a single-dot branch that
         * may join three fraction digits onto the integer. Results come from M4.w_2.e0.
         */
        @JvmStatic
        fun parseDecimalInput(input: String): BigDecimal? {
            // The value is taken after M4.q_2.e1, and that text is used by every branch below.
            val trimmed = M4.q_2.e1(input).toString()
            if (trimmed.length == 0) return null
            // Comma is the decimal separator, dots group thousands
            if (M4.q_2.u0(trimmed, ',')) {
                // The text is rewritten in two steps before M4.w_2.e0: first with "." and "", then
                // with "," and ".". Swapping the order would change what happens to commas.
                return M4.w_2.e0(M4.x_2.o0(M4.x_2.o0(trimmed, ".", ""), ",", "."))
            }
            var dotCount = 0
            for (index in 0 until trimmed.length) {
                if (trimmed[index] == '.') dotCount++
            }
            // Two or more dots are all treated the same way and passed through M4.x_2.o0 with "."
            // and "", and no separator is kept as a decimal point.
            if (dotCount > 1) {
                return M4.w_2.e0(M4.x_2.o0(trimmed, ".", ""))
            }
            // With one dot, the text splits into parts[0] and parts[1] around it.
            if (dotCount == 1) {
                val parts = M4.q_2.T0(trimmed, charArrayOf('.'), 0, 6)
                val integerPart = parts[0] as String
                val decimalPart = parts[1] as String
                // Unlike formatNumericInput, the integer part has no length limit. "1234.567"
                // passes "1234567" to e0, while "1.50" keeps its decimal point.
                if (decimalPart.length == 3) {
                    var index = 0
                    // Every one of the three characters must be a digit. The loop returns the
                    // joined text once the index passes the end.
                    while (true) {
                        if (index >= decimalPart.length) {
                            return M4.w_2.e0(integerPart + decimalPart)
                        }
                        // One non-digit, as in "1.5a0", leaves the loop and the trimmed text is
                        // passed through unchanged.
                        if (!Character.isDigit(decimalPart[index])) break
                        index++
                    }
                }
                return M4.w_2.e0(trimmed)
            }
            return M4.w_2.e0(trimmed)
        }

        /**
         * Reads each declared method of the annotation type and reports its value to visitor
         * according to its runtime class: class literals, values listed in Q3.d_2.a, enum
         * constants, nested annotations, or arrays of these. visitor.h() ends the walk, and nested
         * visitors are handled by the recursive calls.
         */
        @JvmStatic
        fun processAnnotationArguments(visitor: c4.l_2, annotation: Annotation, annotationClass: Class<*>) {
            for (method in annotationClass.declaredMethods) {
                // An IllegalAccessException skips just this argument. Other failures propagate,
                // and a null result fails the !! assertion.
                val value: Any = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = j4.f_2.e(method.name)
                var valueClass: Class<*>? = value.javaClass
                // Class values become class ids through getClassIdForJava, which keeps any array
                // depth.
                if (valueClass == Class::class.java) {
                    visitor.m(name, getClassIdForJava(value as Class<*>))
                    continue
                }
                // Values whose class is in Q3.d_2.a are passed on as they are through visitor.j.
                if (Q3.d_2.a.contains(valueClass)) {
                    visitor.j(name, value)
                    continue
                }
                if (Enum::class.java.isAssignableFrom(valueClass!!)) {
                    // An enum constant with its own body has an anonymous subclass whose isEnum is
                    // false. enclosingClass then gives the declaring enum, so the class id names
                    // the enum type.
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass
                    }
                    visitor.i(name, R3.d_2.a(valueClass!!), j4.f_2.e((value as Enum<*>).name))
                    continue
                }
                if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    val interfaces = valueClass.interfaces
                    // The annotation type comes from the value's interfaces through h3.l_2.Q0, not
                    // from valueClass itself.
                    val annotationType = h3.l_2.Q0(interfaces) as Class<*>
                    // A null nested visitor drops this argument and the walk moves on to the next
                    // method.
                    val nested = visitor.l(R3.d_2.a(annotationType), name) ?: continue
                    processAnnotationArguments(nested, value as Annotation, annotationType)
                    continue
                }
                // Anything that is neither a handled type nor an array throws
                // UnsupportedOperationException with the class and value.
                if (!valueClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                }
                // A null array visitor skips the whole array, and no array visitor is closed for
                // it.
                val arrayVisitor = visitor.n(name) ?: continue
                val componentType = valueClass.componentType
                // The component type picks one handler for all elements. Enum elements share one
                // class id computed before the loop.
                if (componentType.isEnum) {
                    val classId = R3.d_2.a(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.z(classId, j4.f_2.e((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    // Class elements are converted one at a time, so each keeps its own array
                    // depth.
                    for (element in value as Array<*>) {
                        arrayVisitor.B(getClassIdForJava(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    // A null visitor for an element skips only that element. The remaining
                    // elements are still visited.
                    for (element in value as Array<*>) {
                        val nested = arrayVisitor.Q(R3.d_2.a(componentType))
                        if (nested != null) {
                            processAnnotationArguments(nested, element as Annotation, componentType)
                        }
                    }
                } else {
                    // Other component types, such as primitives or strings, pass each element
                    // through r0 unchanged.
                    for (element in value as Array<*>) {
                        arrayVisitor.r0(element)
                    }
                }
                // The array visitor is closed only after all of its elements, so it sees them
                // before h().
                arrayVisitor.h()
            }
            visitor.h()
        }

        /**
         * Remembers a value and connects it to a save registry. On the first composition it
         * restores from the registry under a key derived from the compound key, or calls init.
         * Later compositions reuse the stored value while inputs stay equal. A Y.a_2 effect built
         * from the holder, saver, registry, key, result and inputs is handed to P.d_2.h.
         */
        @JvmStatic
        fun rememberSaveableValue(inputs: Array<Any?>, saver: F.v_2?, init: Function0, composer: Composer, changed: Int, defaults: Int): Any? {
            var saverValue = saver
            // Bit 2 of defaults replaces the given saver with Y.n_2.a. When that bit is clear, the
            // saver parameter is used as given.
            if ((defaults and 2) != 0) {
                saverValue = Y.n_2.a
            }
            val compoundKey = composer.P_3
            // The slot key is the compound key written in base 36, so 1295 becomes "zz" and a
            // negative key keeps its minus sign.
            val key = compoundKey.toString(36)
            val checkedSaver = saverValue as F.v_2
            // The registry may be null. The restore step and the holder both accept that.
            val registry = composer.k(Y.l_2.a) as Y.j_2?
            var holderValue = composer.K()
            val empty = P.l_2.a
            var result: Any? = null
            // The holder is created only once per slot, and the registry is only read at that
            // point.
            if (holderValue === empty) {
                val restored: Any?
                val saved = registry?.c(key)
                if (registry != null && saved != null) {
                    // Only a non-null saved value is passed to the saver's h function. A null
                    // saved value falls through to init.
                    restored = (checkedSaver.h as Function1).invoke(saved)
                } else {
                    restored = null
                }
                val initial = restored ?: init.invoke()
                // The holder records the saver, registry, key, value and inputs. Its i and j are
                // read below as the value and the inputs.
                holderValue = Y.b_2(checkedSaver, registry, key, initial, inputs)
                composer.e0(holderValue)
            }
            val holder = holderValue as Y.b_2
            // Inputs are compared element by element with Arrays.equals. Any differing input means
            // the stored value is not reused.
            if (Arrays.equals(inputs, holder.j)) {
                result = holder.i
            }
            // init also runs when the stored value is itself null, so a null value is recomputed
            // on every composition.
            if (result == null) {
                result = init.invoke()
            }
            // The effect is rebuilt when any of the six parts changes, including result.
            val update = composer.h(holder) or composer.h(checkedSaver) or composer.h(registry) or composer.f(key) or
                    composer.h(result) or composer.h(inputs)
            var effect = composer.K()
            if (update || effect === empty) {
                effect = Y.a_2(holder, checkedSaver, registry, key, result, inputs)
                composer.e0(effect)
            }
            P.d_2.h(effect as Function0, composer)
            return result
        }

        /**
         * Draws one row: a 46-size circular box holding a 35-size icon, then a column with a title
         * over a subtitle. changed holds two bits per parameter in order: 0x6 for iconResId, 0x30
         * for title, 0x180 for subtitle. In each slot 4, 32 or 256 marks the value changed and 2,
         * 16 or 128 marks it unchanged.
         */
        @JvmStatic
        fun iconTextRow(
            iconResId: Int,
            title: String,
            subtitle: String,
            composer: Composer,
            changed: Int,
        ) {
            composer.W(289163625)
            // Each slot is only filled from composer.d or composer.f when the caller left it zero.
            // A caller that passes 432, as aboutScreen does, already fills the title and subtitle
            // slots, so only the icon is checked.
            var dirty = if ((changed and 6) == 0) (if (composer.d(iconResId)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(title)) 32 else 16)
            }
            val dirtyFlags = if ((changed and 0x180) == 0) dirty or (if (composer.f(subtitle)) 256 else 128) else dirty
            // 146 is 2 + 16 + 128, the unchanged mark for all three slots after masking with 0x93.
            // With caller bits 432 and an unchanged icon, the masked value is 0x92, so the body
            // can be skipped.
            if ((dirtyFlags and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                val centerVertically = b0.b_2.p
                val rowArrangement = y.k_2.g(16f)
                val modifier = b0.n_2.a
                val rowModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0f, 4f, 1)
                val rowPolicy = y.P_2.a(rowArrangement, centerVertically, composer, 54)
                val rowKey = composer.P_3
                val rowLocals = composer.m()
                val rowMaterialized = b0.a_2.d(composer, rowModifier)
                val nodeFactory = A0.i.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = A0.i.e
                P.d_2.V(composer, rowPolicy, setMeasurePolicy)
                val setLocals = A0.i.d
                P.d_2.V(composer, rowLocals, setLocals)
                val setKeyHash = A0.i.f
                if (composer.O || composer.K() != rowKey) {
                    a1.a_2.u(rowKey, composer, rowKey, setKeyHash)
                }
                val setModifier = A0.i.c
                P.d_2.V(composer, rowMaterialized, setModifier)
                val center = b0.b_2.j
                val iconBoxModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.i(modifier, 46f),
                    i0.H_2.d(4291413243L), C.e_2.a)
                val boxPolicy = y.o_2.e(center, false)
                val boxKey = composer.P_3
                val boxLocals = composer.m()
                val boxMaterialized = b0.a_2.d(composer, iconBoxModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, boxPolicy, setMeasurePolicy)
                P.d_2.V(composer, boxLocals, setLocals)
                if (composer.O || composer.K() != boxKey) {
                    a1.a_2.u(boxKey, composer, boxKey, setKeyHash)
                }
                P.d_2.V(composer, boxMaterialized, setModifier)
                // Only the icon's bits are forwarded, so loadResourcePainter sees just whether
                // iconResId changed.
                val icon = loadResourcePainter(iconResId, composer, dirtyFlags and 0xe)
                val iconTint = t_2.g
                // The title slot is passed as the content-description bits, together with the
                // fixed bits 0xd80.
                M.N_2.a(icon, title, androidx.compose.foundation.layout.c_2.i(modifier, 35f), iconTint, composer, (dirtyFlags and 0x70) or 0xd80)
                // Closes the icon box. The column that follows is a sibling of the box inside the
                // row.
                composer.p(true)
                val columnArrangement = y.k_2.d
                val columnModifier = S_2.b(1.0f)
                val columnPolicy = u_2.a(columnArrangement, b0.b_2.r, composer, 6)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnMaterialized = b0.a_2.d(composer, columnModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, columnPolicy, setMeasurePolicy)
                P.d_2.V(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnKey) {
                    a1.a_2.u(columnKey, composer, columnKey, setKeyHash)
                }
                P.d_2.V(composer, columnMaterialized, setModifier)
                val titleSize = D5.d_2.I(16)
                val titleFont = Z1.F_2.e(a2.w_2.c(2131230722, null, 14))
                val titleWeight = O0.y_2(600)
                val titleColor = i0.H_2.d(4278783833L)
                // Shifting right by 3 moves the title bits from 0x30 into the first slot, 0xe,
                // where q0_2.b reads its text parameter.
                q0_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(titleColor, titleSize, titleWeight, titleFont, 0L, 0, 0L, 16777176), composer, (dirtyFlags shr 3) and 0xe, 0, 65534)
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 2f))
                val subtitleSize = D5.d_2.I(14)
                val subtitleFont = Z1.F_2.e(a2.w_2.c(2131230722, null, 14))
                val subtitleWeight = O0.y_2(400)
                val subtitleColor = i0.H_2.d(4284508565L)
                // The subtitle bits move from 0x180 into 0xe through a shift of 6.
                q0_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(subtitleColor, subtitleSize, subtitleWeight, subtitleFont, 0L, 0, 0L, 16777176), composer, (dirtyFlags shr 6) and 0xe, 0, 65534)
                // The first call closes the text column and the second closes the row. Removing
                // either one unbalances the node groups opened above.
                composer.p(true)
                composer.p(true)
            }
            // On restart the composition calls L0_2 with the original changed value and the same
            // arguments, so the row can recompose by itself. When composer.t() gives null, nothing
            // is stored.
            val scope = composer.t()
            if (scope != null) {
                scope.d = L0_2(iconResId, title, subtitle, changed, 1)
            }
        }

        /**
         * Sums v1.z_2.e over every View ancestor of view and writes the total into drawable.f.l.
         * This only happens when drawable.f.b exists and its a flag is set. Two parents giving 2
         * and 4 store 6.
         */
        @JvmStatic
        fun updateParentOffset(view: View, drawable: E2.g_2) {
            val state = drawable.f.b
            if (state != null && state.a) {
                var parent = view.parent
                var elevation = 0f
                // The walk stops at the first parent that is not a View, so the root's non-View
                // parent adds nothing.
                while (parent is View) {
                    elevation += v1.z_2.e(parent)
                    parent = parent.parent
                }
                val drawableState = drawable.f
                // drawable.m() runs only when the sum differs from the stored one, so an unchanged
                // total causes no further work.
                if (drawableState.l != elevation) {
                    drawableState.l = elevation
                    drawable.m()
                }
            }
        }

        /**
         * Shows a bordered card with a title and delete button, name, type and efficiency fields,
         * an optional error line, and Simpan and Batal buttons. The changed slots are 0x6 for
         * vehicle, 0x30 for onSave, 0x180 for onCancel and 0xc00 for onDelete. 1170 is 2 + 16 +
         * 128 + 1024, the unchanged mark for all four.
         */
        @JvmStatic
        fun editVehicleDialog(vehicle: P2.k_2?, onSave: v3.p_2, onCancel: Function0, onDelete: Function0, composer: Composer, changed: Int) {
            composer.W(2036748405)
            var dirty = if ((changed and 6) == 0) (if (composer.h(vehicle)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSave)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onCancel)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onDelete)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.B()) {
                composer.P()
            } else {
                val empty = P.l_2.a
                composer.U(871404521)
                // All four field states use composer.f(vehicle) as their key. A different vehicle
                // resets name, type, efficiency and error together, and typed text survives only
                // while the vehicle stays the same.
                val nameChanged = composer.f(vehicle)
                var nameHolder = composer.K()
                val policy = T_2.k
                if (nameChanged || nameHolder === empty) {
                    // A null vehicle or a null b starts the name empty.
                    nameHolder = P.d_2.N(vehicle?.b ?: "", policy)
                    composer.e0(nameHolder)
                }
                val nameState = nameHolder as MutableState
                composer.p(false)
                composer.U(871407054)
                val typeChanged = composer.f(vehicle)
                var typeHolder = composer.K()
                if (typeChanged || typeHolder === empty) {
                    // A null vehicle or a null c starts the type as "Mobil".
                    typeHolder = P.d_2.N(vehicle?.c ?: "Mobil", policy)
                    composer.e0(typeHolder)
                }
                val typeState = typeHolder as MutableState
                composer.p(false)
                composer.U(871410018)
                val efficiencyChanged = composer.f(vehicle)
                var efficiencyHolder = composer.K()
                if (efficiencyChanged || efficiencyHolder === empty) {
                    // The efficiency text is built with formatEfficiency, so 12.5 shows as "12.5".
                    // A null vehicle or a null d gives an empty field.
                    val efficiency = vehicle?.d?.let { formatEfficiency(it) } ?: ""
                    efficiencyHolder = P.d_2.N(efficiency, policy)
                    composer.e0(efficiencyHolder)
                }
                val efficiencyState = efficiencyHolder as MutableState
                composer.p(false)
                composer.U(871415395)
                val errorChanged = composer.f(vehicle)
                var errorHolder = composer.K()
                if (errorChanged || errorHolder === empty) {
                    // The error starts null, so no error line shows until a listener or the save
                    // action sets one.
                    errorHolder = P.d_2.N(null, policy)
                    composer.e0(errorHolder)
                }
                val errorState = errorHolder as MutableState
                composer.p(false)
                val modifier = b0.n_2.a
                val dialogModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.m(modifier,
                    320f)), 315f, 0f, 2)
                val borderColor = i0.H_2.d(4290754554L)
                val corner = 16f
                val cardModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.a(c4.q_2.f(dialogModifier, 1f, borderColor,
                    C.e_2.a(corner)), i0.H_2.d(4294045695L), C.e_2.a(corner)), corner, 18f)
                val center = b0.b_2.j
                val cardPolicy = y.o_2.e(center, false)
                val cardKey = composer.P_3
                val cardLocals = composer.m()
                val cardMaterialized = b0.a_2.d(composer, cardModifier)
                val nodeFactory = A0.i.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = A0.i.e
                P.d_2.V(composer, cardPolicy, setMeasurePolicy)
                val setLocals = A0.i.d
                P.d_2.V(composer, cardLocals, setLocals)
                val setKeyHash = A0.i.f
                if (composer.O || composer.K() != cardKey) {
                    a1.a_2.u(cardKey, composer, cardKey, setKeyHash)
                }
                val setModifier = A0.i.c
                P.d_2.V(composer, cardMaterialized, setModifier)
                val centerHorizontally = b0.b_2.s
                val spacing = 10f
                val centerVertically = b0.b_2.p
                val columnPolicy = u_2.a(y.k_2.i(spacing, centerVertically), centerHorizontally, composer, 54)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnMaterialized = b0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, columnPolicy, setMeasurePolicy)
                P.d_2.V(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnKey) {
                    a1.a_2.u(columnKey, composer, columnKey, setKeyHash)
                }
                P.d_2.V(composer, columnMaterialized, setModifier)
                val headerPolicy = y.P_2.a(y.k_2.h(spacing), centerVertically, composer, 54)
                val headerKey = composer.P_3
                val headerLocals = composer.m()
                val headerMaterialized = b0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, headerPolicy, setMeasurePolicy)
                P.d_2.V(composer, headerLocals, setLocals)
                if (composer.O || composer.K() != headerKey) {
                    a1.a_2.u(headerKey, composer, headerKey, setKeyHash)
                }
                P.d_2.V(composer, headerMaterialized, setModifier)
                val titleSize = D5.d_2.I(18)
                val fontFamily = O0.n_2.f
                val titleWeight = O0.y_2(700)
                val titleColor = i0.H_2.d(4278783833L)
                q0_2.b("Edit Detail Kendaraan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(titleColor, titleSize, titleWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                val deleteSize = androidx.compose.foundation.layout.c_2.i(modifier, 36f)
                composer.U(-817650496)
                // Read from the dirty bits instead of a composer call. 2048 is the changed mark 4
                // shifted into the onDelete slot, so an unchanged onDelete (1024) keeps the stored
                // R2.c_2.
                val deleteChanged = (dirty and 0x1c00) == 2048
                var deleteClick = composer.K()
                if (deleteChanged || deleteClick === empty) {
                    deleteClick = R2.c_2(13, onDelete)
                    composer.e0(deleteClick)
                }
                val onDeleteClick = deleteClick as Function0
                composer.p(false)
                val deleteModifier = androidx.compose.foundation.a_2.d(deleteSize, false, null, onDeleteClick, 7)
                val deletePolicy = y.o_2.e(center, false)
                val deleteKey = composer.P_3
                val deleteLocals = composer.m()
                val deleteMaterialized = b0.a_2.d(composer, deleteModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, deletePolicy, setMeasurePolicy)
                P.d_2.V(composer, deleteLocals, setLocals)
                if (composer.O || composer.K() != deleteKey) {
                    a1.a_2.u(deleteKey, composer, deleteKey, setKeyHash)
                }
                P.d_2.V(composer, deleteMaterialized, setModifier)
                val deleteIcon = s0.c_2.X()
                val deleteColor = i0.H_2.d(4292617766L)
                M.N_2.b(deleteIcon, "Hapus Kendaraan", androidx.compose.foundation.layout.c_2.i(modifier, 24f), deleteColor, composer, 3504)
                // The first call closes the delete box and the second closes the header row. The
                // field list that follows lives directly in the column.
                composer.p(true)
                composer.p(true)
                val nameValue = nameState.value as String?
                composer.U(-15987476)
                // The name and efficiency listeners also get errorState, so typing in those fields
                // can change the error line. The type listener only gets typeState.
                val nameListenerChanged = composer.f(nameState) or composer.f(errorState)
                var nameListener = composer.K()
                if (nameListenerChanged || nameListener === empty) {
                    nameListener = S2.d_2(nameState, errorState, 3)
                    composer.e0(nameListener)
                }
                val onNameChange = nameListener as Function1
                composer.p(false)
                val fieldHeight = 38f
                D5.d_2.c(nameValue, onNameChange, "Nama Kendaraan", fieldHeight, 0, composer, 3456, 16)
                val typeValue = typeState.value as String?
                composer.U(-15974368)
                val typeListenerChanged = composer.f(typeState)
                var typeListener = composer.K()
                if (typeListenerChanged || typeListener === empty) {
                    typeListener = X_2(typeState, 2)
                    composer.e0(typeListener)
                }
                val onTypeChange = typeListener as Function1
                composer.p(false)
                D5.d_2.g(typeValue, onTypeChange, composer, 0)
                val efficiencyValue = efficiencyState.value as String?
                composer.U(-15966890)
                val efficiencyListenerChanged = composer.f(efficiencyState) or composer.f(errorState)
                var efficiencyListener = composer.K()
                if (efficiencyListenerChanged || efficiencyListener === empty) {
                    efficiencyListener = S2.d_2(efficiencyState, errorState, 4)
                    composer.e0(efficiencyListener)
                }
                val onEfficiencyChange = efficiencyListener as Function1
                composer.p(false)
                D5.d_2.c(efficiencyValue, onEfficiencyChange, "", fieldHeight, 9, composer, 28032, 0)
                // The two branches open groups with different keys, so switching between the error
                // text and the 4-size spacer keeps slot contents apart.
                if (errorState.value as String? != null) {
                    composer.U(-494638664)
                    val message = errorState.value as String?
                    val errorSize = D5.d_2.I(11)
                    val errorWeight = O0.y_2.k
                    val errorColor = i0.H_2.d(4292617766L)
                    val errorStyle = J0.H_2(errorColor, errorSize, errorWeight, null, 0L, 3, 0L, 16744440)
                    // message is read a second time from errorState. The surrounding check has
                    // already found it non-null.
                    q0_2.b(message!!,
                        androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 8f, 0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 48, 0, 65532)
                    composer.p(false)
                } else {
                    composer.U(-494203796)
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 4f))
                    composer.p(false)
                }
                val buttonsPolicy = y.P_2.a(y.k_2.h(14f), centerVertically, composer, 54)
                val buttonsKey = composer.P_3
                val buttonsLocals = composer.m()
                val buttonsMaterialized = b0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, buttonsPolicy, setMeasurePolicy)
                P.d_2.V(composer, buttonsLocals, setLocals)
                if (composer.O || composer.K() != buttonsKey) {
                    a1.a_2.u(buttonsKey, composer, buttonsKey, setKeyHash)
                }
                P.d_2.V(composer, buttonsMaterialized, setModifier)
                val elevation = 2.2f
                val saveAmbientColor = i0.H_2.c(1073741824)
                val saveSpotColor = i0.H_2.c(1073741824)
                val saveShadow = c4.o_2.z(modifier, elevation, C.e_2.a(corner), saveSpotColor, saveAmbientColor, 4)
                val buttonWidth = 120f
                val saveModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(saveShadow,
                    buttonWidth), fieldHeight), i0.H_2.d(4285874927L), C.e_2.a(corner))
                composer.U(-817554114)
                // (dirty and 0x70) == 32 means onSave was marked changed. The action is also
                // rebuilt when any field state, the vehicle or the error state changes.
                val saveChanged = ((dirty and 0x70) == 32) or (composer.f(nameState) or composer.f(typeState) or
                        composer.f(efficiencyState) or composer.h(vehicle) or composer.f(errorState))
                var saveClick = composer.K()
                if (saveChanged || saveClick === empty) {
                    // The save action receives the vehicle, the callback and all four states. What
                    // it validates or writes happens inside T2.u_2.
                    saveClick = T2.u_2(vehicle, onSave, nameState, typeState, efficiencyState, errorState)
                    composer.e0(saveClick)
                }
                val onSaveClick = saveClick as Function0
                composer.p(false)
                val saveClickable = androidx.compose.foundation.a_2.d(saveModifier, false, null, onSaveClick, 7)
                val savePolicy = y.o_2.e(center, false)
                val saveKey = composer.P_3
                val saveLocals = composer.m()
                val saveMaterialized = b0.a_2.d(composer, saveClickable)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, savePolicy, setMeasurePolicy)
                P.d_2.V(composer, saveLocals, setLocals)
                if (composer.O || composer.K() != saveKey) {
                    a1.a_2.u(saveKey, composer, saveKey, setKeyHash)
                }
                P.d_2.V(composer, saveMaterialized, setModifier)
                val saveSize = D5.d_2.I(14)
                val saveWeight = O0.y_2(700)
                val saveColor = i0.H_2.d(4294967295L)
                q0_2.b("Simpan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(saveColor, saveSize, saveWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                composer.p(true)
                val cancelAmbientColor = i0.H_2.c(1073741824)
                val cancelSpotColor = i0.H_2.c(1073741824)
                val cancelModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(c4.o_2.z(modifier,
                    elevation, C.e_2.a(corner), cancelSpotColor, cancelAmbientColor, 4), buttonWidth), fieldHeight), i0.H_2.d(4293322470L), C.e_2.a(corner))
                composer.U(-817490657)
                // 256 is the changed mark for the onCancel slot, so only a new onCancel rebuilds
                // the R2.c_2 wrapper.
                val cancelChanged = (dirty and 0x380) == 256
                var cancelClick = composer.K()
                if (cancelChanged || cancelClick === empty) {
                    cancelClick = R2.c_2(14, onCancel)
                    composer.e0(cancelClick)
                }
                val onCancelClick = cancelClick as Function0
                composer.p(false)
                val cancelClickable = androidx.compose.foundation.a_2.d(cancelModifier, false, null, onCancelClick, 7)
                val cancelPolicy = y.o_2.e(center, false)
                val cancelKey = composer.P_3
                val cancelLocals = composer.m()
                val cancelMaterialized = b0.a_2.d(composer, cancelClickable)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, cancelPolicy, setMeasurePolicy)
                P.d_2.V(composer, cancelLocals, setLocals)
                if (composer.O || composer.K() != cancelKey) {
                    a1.a_2.u(cancelKey, composer, cancelKey, setKeyHash)
                }
                P.d_2.V(composer, cancelMaterialized, setModifier)
                val cancelSize = D5.d_2.I(14)
                val cancelWeight = O0.y_2(700)
                val cancelColor = i0.H_2.d(4278783833L)
                q0_2.b("Batal", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(cancelColor, cancelSize, cancelWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                // Closes in reverse order of opening: the cancel box, the buttons row, the column,
                // and finally the card.
                composer.p(true)
                composer.p(true)
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart lambda captures the same vehicle and callbacks together with the
                // original changed value.
                scope.d = T2.k_2(vehicle, onSave, onCancel, onDelete, changed, 3)
            }
        }

        /**
         * Remembers provider as a state through P.d_2.R. It then passes s0.c_2.w a content lambda
         * under key -1488997347 that holds the layout state, modifier, measure policy and that
         * provider state. The changed slots and the 1170 skip mask follow the same four-parameter
         * layout as editVehicleDialog.
         */
        @JvmStatic
        fun lazyItemsLayout(provider: s_2, modifier: b0.q_2, layoutState: A.J, measurePolicy: Function2, composer: Composer, changed: Int) {
            composer.W(2002163445)
            var dirty = if ((changed and 6) == 0) (if (composer.h(provider)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(layoutState)) 256 else 128)
            }
            val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(measurePolicy)) 2048 else 1024) else dirty
            if ((flags and 0x493) == 1170 && composer.B()) {
                composer.P()
            } else {
                // The provider goes through a state, so the content lambda can read the latest
                // provider without being recreated on each change.
                val providerState = P.d_2.R(provider, composer)
                s0.c_2.w(X.f_2.b(-1488997347, androidx.compose.foundation.lazy.layout.b_2(layoutState, modifier, measurePolicy, providerState), composer), composer, 6)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = A.C_2(provider, modifier, layoutState, measurePolicy, changed, 0)
            }
        }

        /**
         * Builds a full-size column: a header row with a back button, a centered content column
         * with a framed logo, and a card holding three iconTextRow entries separated by dividers.
         * It takes one parameter, so only the 0x6 slot is used.
         */
        @JvmStatic
        fun aboutScreen(onBack: Function0, composer: Composer, changed: Int) {
            composer.W(-2096711688)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onBack)) 4 else 2) or changed else changed
            // With a single parameter, the skip check masks with 3 and compares with 2, the
            // unchanged mark.
            if ((dirty and 3) == 2 && composer.B()) {
                composer.P()
            } else {
                val modifier = b0.n_2.a
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val screenColor = i0.H_2.d(4293716991L)
                val rectangle = i0.H_2.a
                val screenModifier = androidx.compose.foundation.a_2.a(fillMaxSize, screenColor, rectangle)
                val top = y.k_2.c
                val start = b0.b_2.r
                val screenPolicy = u_2.a(top, start, composer, 0)
                val screenKey = composer.P_3
                val screenLocals = composer.m()
                val screenMaterialized = b0.a_2.d(composer, screenModifier)
                val nodeFactory = A0.i.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = A0.i.e
                P.d_2.V(composer, screenPolicy, setMeasurePolicy)
                val setLocals = A0.i.d
                P.d_2.V(composer, screenLocals, setLocals)
                val setKeyHash = A0.i.f
                if (composer.O || composer.K() != screenKey) {
                    a1.a_2.u(screenKey, composer, screenKey, setKeyHash)
                }
                val setModifier = A0.i.c
                P.d_2.V(composer, screenMaterialized, setModifier)
                val centerVertically = b0.b_2.p
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                val headerBackground = y.c_2.g(androidx.compose.foundation.a_2.a(fillMaxWidth, i0.H_2.d(4290820603L), rectangle))
                val small = 12f
                val tiny = 8f
                val medium = 16f
                val headerModifier = androidx.compose.foundation.layout.b_2.h(headerBackground, small, tiny, 24f, medium)
                val headerPolicy = y.P_2.a(y.k_2.a, centerVertically, composer, 48)
                val headerKey = composer.P_3
                val headerLocals = composer.m()
                val headerMaterialized = b0.a_2.d(composer, headerModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, headerPolicy, setMeasurePolicy)
                P.d_2.V(composer, headerLocals, setLocals)
                if (composer.O || composer.K() != headerKey) {
                    a1.a_2.u(headerKey, composer, headerKey, setKeyHash)
                }
                P.d_2.V(composer, headerMaterialized, setModifier)
                // Only the onBack bits are forwarded, combined with the fixed 0x30000.
                f0_2.e(onBack, null, false, null, null, T2.j_2.a, composer, (dirty and 0xe) or 0x30000)
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, tiny))
                val headerSize = D5.d_2.I(22)
                val headerFont = Z1.F_2.e(a2.w_2.c(2131230722, null, 14))
                val headerWeight = O0.y_2(700)
                val headerColor = i0.H_2.d(4278783833L)
                q0_2.b("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(headerColor, headerSize, headerWeight, headerFont, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                composer.p(true)
                val centerHorizontally = b0.b_2.s
                val large = 28f
                val contentModifier = androidx.compose.foundation.layout.b_2.f(fillMaxWidth, 20f, large)
                val contentPolicy = u_2.a(top, centerHorizontally, composer, 48)
                val contentKey = composer.P_3
                val contentLocals = composer.m()
                val contentMaterialized = b0.a_2.d(composer, contentModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, contentPolicy, setMeasurePolicy)
                P.d_2.V(composer, contentLocals, setLocals)
                if (composer.O || composer.K() != contentKey) {
                    a1.a_2.u(contentKey, composer, contentKey, setKeyHash)
                }
                P.d_2.V(composer, contentMaterialized, setModifier)
                val center = b0.b_2.j
                val logoSize = androidx.compose.foundation.layout.c_2.i(modifier, 90f)
                val logoAmbientColor = i0.H_2.d(4290754554L)
                val logoSpotColor = i0.H_2.d(4290754554L)
                val logoCorner = 22f
                val logoModifier = h3.D_2.j(androidx.compose.foundation.a_2.a(c4.o_2.z(logoSize, small, C.e_2.a(logoCorner), logoSpotColor, logoAmbientColor, 4),
                    i0.H_2.d(4294967295L), C.e_2.a(logoCorner)), C.e_2.a(logoCorner))
                val logoPolicy = y.o_2.e(center, false)
                val logoKey = composer.P_3
                val logoLocals = composer.m()
                val logoMaterialized = b0.a_2.d(composer, logoModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, logoPolicy, setMeasurePolicy)
                P.d_2.V(composer, logoLocals, setLocals)
                if (composer.O || composer.K() != logoKey) {
                    a1.a_2.u(logoKey, composer, logoKey, setKeyHash)
                }
                P.d_2.V(composer, logoMaterialized, setModifier)
                // The logo is loaded with changed 0, so loadResourcePainter consults composer.d
                // for the fixed id on each pass.
                val logo = loadResourcePainter(2131165357, composer, 0)
                val contentScale = y0.i.a
                val thin = 1f
                c5.b_2.E(logo, "", androidx.compose.foundation.layout.b_2.e(fillMaxSize, thin), null, contentScale, 0f, null, composer,
                    25008, 104)
                composer.p(true)
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 14f))
                val nameSize = D5.d_2.I(28)
                val nameFont = Z1.F_2.e(a2.w_2.c(2131230722, null, 14))
                val nameWeight = O0.y_2(800)
                val nameColor = i0.H_2.d(4278783833L)
                q0_2.b("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    J0.H_2(nameColor, nameSize, nameWeight, nameFont, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, large))
                val cardBorderColor = i0.H_2.d(4292071414L)
                val cardCorner = 21f
                val cardModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.a(c4.q_2.f(fillMaxWidth,
                    1.5f, cardBorderColor, C.e_2.a(cardCorner)), i0.H_2.d(4293387518L), C.e_2.a(cardCorner)), medium, small)
                val cardPolicy = u_2.a(top, start, composer, 0)
                val cardKey = composer.P_3
                val cardLocals = composer.m()
                val cardMaterialized = b0.a_2.d(composer, cardModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                P.d_2.V(composer, cardPolicy, setMeasurePolicy)
                P.d_2.V(composer, cardLocals, setLocals)
                if (composer.O || composer.K() != cardKey) {
                    a1.a_2.u(cardKey, composer, cardKey, setKeyHash)
                }
                P.d_2.V(composer, cardMaterialized, setModifier)
                // 432 marks the title and subtitle slots as already known. iconTextRow therefore
                // compares only the icon id and can skip when that id is unchanged.
                iconTextRow(2131165463, "Versi aplikasi", "1.0.0", composer, 432)
                val firstDividerColor = i0.H_2.d(4292071414L)
                val dividerStart = 60f
                val dividerVertical = 4f
                f0_2.d(androidx.compose.foundation.layout.b_2.i(modifier, dividerStart, dividerVertical, 0f, dividerVertical, 4), thin, firstDividerColor, composer, 438, 0)
                iconTextRow(2131165355, "Informasi aplikasi", "Fuel Calculator + SPBU Finder", composer, 432)
                val secondDividerColor = i0.H_2.d(4292071414L)
                f0_2.d(androidx.compose.foundation.layout.b_2.i(modifier, dividerStart, dividerVertical, 0f, dividerVertical, 4), thin, secondDividerColor, composer, 438, 0)
                iconTextRow(2131165452, "Pengembang", "", composer, 432)
                // Closes the card, then the content column, then the screen column. The logo box
                // and header row were closed earlier.
                composer.p(true)
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // F0_2 receives the original changed value and onBack, so a restart recomposes
                // this screen with the same callback.
                scope.d = F0_2(changed, 3, onBack)
            }
        }

        /**
         * Remembers a drag observer from H.P_2 and a position provider from H.S_2. Both are keyed
         * on manager and on whether isStart changed. It also remembers the pointer block H.T_2,
         * keyed on the observer, and draws the handle with a2.w_2.h. The collapsed flag comes from
         * J0.G_2.f on manager.j().b.
         */
        @JvmStatic
        fun textSelectionHandle(isStart: Boolean, direction: U0.f_2, manager: Q_2, composer: Composer, changed: Int) {
            composer.W(-1344558920)
            var dirty = if ((changed and 6) == 0) (if (composer.g(isStart)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(direction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(manager)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, the unchanged mark for isStart, direction and manager.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                val startFlag = dirty and 0xe
                // startFlag 4 means isStart was marked changed, so the observer is rebuilt for the
                // other handle side.
                val observerChanged = (startFlag == 4) or composer.f(manager)
                var observer = composer.K()
                val empty = P.l_2.a
                if (observerChanged || observer === empty) {
                    observer = H.P_2(manager, isStart)
                    composer.e0(observer)
                }
                val dragObserver = observer as k0_2
                val positionChanged = composer.h(manager) or (startFlag == 4)
                var position = composer.K()
                if (positionChanged || position === empty) {
                    position = H.S_2(manager, isStart)
                    composer.e0(position)
                }
                val positionProvider = position as H.l_2
                val collapsed = J0.G_2.f(manager.j().b)
                val modifier = b0.n_2.a
                val pointerChanged = composer.h(dragObserver)
                var pointerBlock = composer.K()
                if (pointerChanged || pointerBlock === empty) {
                    pointerBlock = H.T_2(dragObserver, null)
                    composer.e0(pointerBlock)
                }
                // Shifting left by 3 moves the isStart bits from 0x6 to 0x30 and the direction
                // bits from 0x30 to 0x180. They line up with a2.w_2.h, which takes the position
                // provider first. For dirty 0x24 the forwarded value is 0x120.
                a2.w_2.h(positionProvider, isStart, direction, collapsed, 0L, u0.v_2.a(modifier, dragObserver, pointerBlock as Function2), composer, (dirty shl 3) and 0x3f0)
            }
            val scope = composer.t()
            if (scope != null) {
                // H.f_2 captures isStart, direction, manager and the original changed value for
                // restart.
                scope.d = H.f_2(isStart, direction, manager, changed)
            }
        }

        /**
         * A transform takes priority over the element's own type. A null element with no transform
         * is appended through Appendable.append(null), which writes "null".
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: Function1?) {
            if (transform != null) {
                appendable.append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
            } else if (element is Char) {
                // Chars use the char overload, with no string created.
                appendable.append(element)
            } else {
                appendable.append(element.toString())
            }
        }

        /**
         * Both edges are inclusive on each axis. When rect.a exceeds rect.c, or rect.b exceeds
         * rect.d, the range is empty and every point gives false.
         */
        @JvmStatic
        fun containsPoint(rect: h0.d_2, x: Float, y: Float): Boolean = x in rect.a..rect.c && y in rect.b..rect.d

        /**
         * Builds one new O3.S_2 per pair taken from parameters and oldValueParameters. Each copy
         * keeps the old index, annotations, name, default flag, crossinline and noinline flags and
         * source. Owner and type come from newOwner and parameters, so the result length follows
         * the pairs produced by h3.n_2.q1.
         */
        @JvmStatic
        fun copyValueParameters(
            parameters: List<*>,
            oldValueParameters: List<*>,
            newOwner: L3.u_2
        ): ArrayList<O3.S_2> {
            val zipped = h3.n_2.q1(parameters, oldValueParameters)
            val result = ArrayList<O3.S_2>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(zipped, 10))
            for (entry in zipped) {
                val pair = entry as g3.l_2
                val type = pair.f as y_2
                val oldParameter = pair.g as O3.S_2
                val index = oldParameter.k
                val annotations = (oldParameter as J1.b_2).annotations
                val name = (oldParameter as O3.m_2).name
                val declaresDefaultValue = oldParameter.I0()
                // A vararg element type is recomputed against the new owner only when the old
                // parameter had one. Otherwise it stays null.
                val varargElementType = if (oldParameter.o != null) q4.d_2.j(newOwner).k().f(type) else null
                val source = (oldParameter as O3.n_2).f()
                val isCrossinline = oldParameter.m
                val isNoinline = oldParameter.n
                result.add(O3.S_2(newOwner, null, index, annotations, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source))
            }
            return result
        }

        /**
         * Only 1 selects E2.d_2. Every other value, including 0, gives E2.i.
         */
        @JvmStatic
        fun createLoader(networkTransport: Int): Z1.F_2 = when (networkTransport) {
            0 -> E2.i()
            1 -> E2.d_2()
            else -> E2.i()
        }

        @JvmStatic
        fun createImageLoader(context: Context): O0.o_2 {
            val loader = C1.n_2(context, 1)
            // The weight adjustment is read from the context only on API 31 and later. Older
            // releases always use 0.
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) O0.z_2.a.a(context) else 0
            val adjustment = O0.b_2(weightAdjustment)
            return O0.o_2(loader, adjustment)
        }

        /**
         * Returns true for an exact match. Otherwise current must be one outer pair of parentheses
         * whose inner text, after M4.q_2.e1, equals required. "(a)(b)" fails because the first ')'
         * brings the count to 0 before the last index, and "((a)" fails with one paren still open.
         */
        @JvmStatic
        fun matchesVersionSpec(current: String, required: String?): Boolean {
            if (current == required) return true
            // A non-matching empty current would break substring(1, length - 1), so it is rejected
            // here.
            if (current.length == 0) return false
            var open = 0
            for (i in current.indices) {
                val ch = current[i]
                // The first character must open the wrapper. This also keeps the counter from
                // going below zero before it reaches one.
                if (i == 0 && ch != '(') return false
                if (ch == '(') open++
                else if (ch == ')') {
                    // Closing to zero anywhere but the last index means the outer pair ends early.
                    open--
                    if (open == 0 && i != current.length - 1) return false
                }
            }
            // Rejects unbalanced text such as "((a)" that reaches the end still open.
            if (open != 0) return false
            // Drops the outer pair, so "()" leaves an empty inner text to compare.
            val clean = current.substring(1, current.length - 1)
            return M4.q_2.e1(clean).toString() == required
        }

        /**
         * Works out a width range, then a height range, from constraints. The minimum width is
         * always 0. A finite maximum width is capped at 262142, and the height limit is derived
         * from that width through Z1.F_2.m and capped by the incoming maximum height.
         */
        @JvmStatic
        fun constrainToDpRange(
            constraints: Long,
            allowInfiniteWidth: Boolean,
            maxHeight: Int,
            maxAspectRatio: Float
        ): Long {
            // Width stays unbounded when V0.a_2.d is false, or when allowInfiniteWidth is false
            // and Z1.F_2.C(maxHeight, 2) is false.
            var maxWidth = if ((!allowInfiniteWidth && !Z1.F_2.C(maxHeight, 2)) || !V0.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                V0.a_2.h(constraints)
            }
            // The aspect-ratio adjustment through D5.d_2.r runs only when V0.a_2.j differs from
            // the chosen width.
            if (V0.a_2.j(constraints) != maxWidth) {
                maxWidth = D5.d_2.r(D.X_2.k(maxAspectRatio), V0.a_2.j(constraints), maxWidth)
            }
            val constraintMaxHeight = V0.a_2.g(constraints)
            // min(0, 262142) is always 0, so the minimum width and the unbounded-width case below
            // both use 0.
            val minWidth = Math.min(0, 262142)
            // A finite width above 262142, such as 300000, is capped to 262142. An unbounded width
            // stays unbounded.
            val clampedWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val heightLimit = Z1.F_2.m(if (clampedWidth == Int.MAX_VALUE) minWidth else clampedWidth)
            // An unbounded incoming height stays unbounded. It is not replaced by the derived
            // limit.
            val clampedHeight = if (constraintMaxHeight != Int.MAX_VALUE) Math.min(heightLimit, constraintMaxHeight) else Int.MAX_VALUE
            return Z1.F_2.b(minWidth, clampedWidth, Math.min(heightLimit, 0), clampedHeight)
        }

        /**
         * Returns the first annotation whose computed class id's a() equals fqName, wrapped in
         * R3.e_2. It returns null when none matches, and later matches are ignored.
         */
        @JvmStatic
        fun findAnnotationByFqName(annotations: Array<Annotation>, fqName: j4.c_2): R3.e_2? =
            annotations.firstOrNull { R3.d_2.a(c4.o_2.i(c4.o_2.f(it))).a() == fqName }?.let { R3.e_2(it) }

        /**
         * Keeps digit characters only, so "Rp 1,500" reduces to "1500", which prints as "1.500"
         * when M4.x_2.s0 gives 1500. No digits gives an empty string. A null from s0 returns the
         * bare digits.
         */
        @JvmStatic
        fun formatDigitsOnly(input: String): String {
            val builder = StringBuilder()
            for (ch in input) {
                if (Character.isDigit(ch)) builder.append(ch)
            }
            val digits = builder.toString()
            if (digits.length == 0) return ""
            val number = M4.x_2.s0(digits)
            return if (number != null) formatThousands(number) else digits
        }

        /**
         * Shows a BigDecimal with grouped integer digits and its plain fraction. 12.5 gives
         * "12.5", 12.50 keeps "12.50", and 12.0 gives "12.0". For 1500.0 the ".0" is dropped and
         * the result is "1.500".
         */
        @JvmStatic
        fun formatEfficiency(efficiency: BigDecimal): String {
            // toPlainString avoids exponent notation, so a value like 1E+3 splits as "1000" rather
            // than on the exponent.
            var text = efficiency.toPlainString()
            val parts = M4.q_2.T0(text, charArrayOf('.'), 0, 6)
            val integerPart = parts[0] as String
            // Values without a decimal point have one part, which leaves decimalPart null.
            val decimalPart = if (parts.size > 1) parts[1] as String else null
            val number = M4.x_2.s0(integerPart)
            // When s0 rejects the integer part, the plain string is returned unchanged and
            // ungrouped.
            if (number != null) {
                val longValue: Long = number
                text = formatThousands(longValue)
                // Only a single "0" counts as an empty fraction. "00" is appended as it is.
                if (decimalPart != null && decimalPart.length > 0 && decimalPart != "0") {
                    text = "$text.$decimalPart"
                } else if (decimalPart == "0" && longValue < 1000L) {
                    // Writes the raw Long without grouping. Values under 1000 look the same either
                    // way.
                    text = "${longValue}.0"
                }
            }
            return text
        }

        /**
         * The value is placed into the text with its toString. A null value prints as "null".
         */
        @JvmStatic
        fun unsupportedSaveMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
    }

    /**
     * Both ranges default to 0 unless a subclass overrides them.
     */
    open fun getViewHorizontalDragRange(view: View): Int = 0

    open fun getDefaultDragRange(): Int = 0

    /**
     * Must return the nearest boundary before index, or -1 when there is none. j relies on -1 as
     * its only "none" signal.
     */
    abstract fun previousBoundary(index: Int): Int

    abstract fun onError(throwable: Throwable)

    abstract fun handle(value: K)

    open fun onCaptured(view: View, id: Int) {}

    abstract fun onStateChanged(state: Int)

    abstract fun onPositionChanged(view: View, left: Int, top: Int)

    abstract fun onRelease(view: View, velocityX: Float, velocityY: Float)

    abstract fun nextBoundary(index: Int): Int

    abstract fun shouldCapture(view: View, id: Int): Boolean

    /**
     * e and f add nothing of their own and return the subclass lookups directly.
     */
    override fun e(index: Int): Int = nextBoundary(index)

    override fun f(index: Int): Int = previousBoundary(index)

    /**
     * Returns the previous boundary only when another boundary lies before it. With boundaries at
     * 0, 5 and 10, index 12 gives 10 because 5 exists before it. Index 3 gives -1 because nothing
     * lies before 0.
     */
    override fun j(index: Int): Int {
        val boundary = previousBoundary(index)
        if (boundary == -1) return -1
        return if (previousBoundary(boundary) == -1) -1 else boundary
    }

    /**
     * Mirror of j: it returns the next boundary only when a further boundary follows it. With
     * boundaries at 0, 5 and 10, index 3 gives 5 and index 7 gives -1.
     */
    override fun k(index: Int): Int {
        val boundary = nextBoundary(index)
        if (boundary == -1) return -1
        return if (nextBoundary(boundary) == -1) -1 else boundary
    }

    abstract fun clampHorizontal(view: View, value: Int): Int

    abstract fun clampVertical(view: View, value: Int): Int
}
