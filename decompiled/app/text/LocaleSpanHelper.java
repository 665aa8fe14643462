/*
 * Turns the app's locale-list wrapper into Android's LocaleList and either wraps it in a
 * LocaleSpan for styled text or sets it on a text paint. Both methods unwrap each LocaleWrapper to
 * its platform Locale in list order, then build the LocaleList from the resulting array.
 */
package app.text;

import app.text.style.StyledTextPaint;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import kotlin.collections.CollectionsKt;

import intl.LocaleListWrapper;
import intl.LocaleWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanHelper {
    /**
     * A shared instance; the class has no other state.
     */
    public static final LocaleSpanHelper instance = new LocaleSpanHelper();

    public final Object toLocaleSpan(LocaleListWrapper list) {
        // collectionSizeOrDefault presizes the list to the wrapper's size when it is a Collection,
        // and to 10 otherwise.
        Collection localeCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            localeCollection.add(((LocaleWrapper) it.next()).platformLocale);
        }
        // Passing a zero-length array makes toArray allocate a Locale array of the right size.
        Locale[] locales = (Locale[]) localeCollection.toArray(new Locale[0]);
        Locale[] localesCopy = Arrays.copyOf(locales, locales.length);
        // LocaleList throws if a locale is null or repeated, so duplicate entries in the wrapper
        // fail here.
        return new LocaleSpan(new LocaleList(localesCopy));
    }

    public final void applyTextLocales(StyledTextPaint paint, LocaleListWrapper list) {
        Collection localeCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            localeCollection.add(((LocaleWrapper) it.next()).platformLocale);
        }
        Locale[] locales = (Locale[]) localeCollection.toArray(new Locale[0]);
        Locale[] localesCopy = Arrays.copyOf(locales, locales.length);
        // This is the same conversion as toLocaleSpan, applied to the paint instead of a span.
        paint.setTextLocales(new LocaleList(localesCopy));
    }
}
