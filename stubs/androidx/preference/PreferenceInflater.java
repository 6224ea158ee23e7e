// Stand-in for AndroidX PreferenceInflater: builds the preference tree of a preferences XML (the kinds
// this app's XML uses: PreferenceScreen and ListPreference).
package androidx.preference;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class PreferenceInflater {
    static final String NS = "http://schemas.android.com/apk/res/android";

    public final Context context;
    public final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * When given a root, AndroidX adds the children of the XML's root tag straight to it; this
     * adds the parsed root tag itself as a child.
     */
    public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
        ArrayList<Preference> open = new ArrayList<>();
        Preference top = root;
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Preference preference = create(parser);
                    if (!open.isEmpty()) {
                        ((PreferenceGroup) open.get(open.size() - 1)).add(preference);
                    } else if (top == null) {
                        top = preference;
                    } else {
                        ((PreferenceGroup) top).add(preference);
                    }
                    open.add(preference);
                } else if (event == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Could not inflate the preferences", e);
        }
        return top;
    }

    Preference create(XmlPullParser parser) {
        Preference preference;
        switch (parser.getName()) {
            case "PreferenceScreen":
                preference = new PreferenceScreen(context);
                break;
            case "ListPreference":
                ListPreference list = new ListPreference(context);
                list.entries = array(parser, "entries");
                list.entryValues = array(parser, "entryValues");
                preference = list;
                break;
            // AndroidX can build any preference class that a tag names; this knows only these two
            // tags and throws on any other.
            default:
                throw new IllegalArgumentException("Unknown preference " + parser.getName());
        }
        preference.key = parser.getAttributeValue(NS, "key");
        preference.title = parser.getAttributeValue(NS, "title");
        preference.defaultValue = parser.getAttributeValue(NS, "defaultValue");
        return preference;
    }

    CharSequence[] array(XmlPullParser parser, String name) {
        return context.getResources().getTextArray(
                ((android.content.res.XmlResourceParser) parser).getAttributeResourceValue(NS, name, 0));
    }
}
