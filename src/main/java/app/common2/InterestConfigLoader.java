/*
 * Reads a JSON asset into a list of interest groups, each holding its items. loadGroups gathers
 * the asset text line by line through a LineAppender into one StringBuilder, then hands the joined
 * string to parseGroups. parseGroups walks the "data" array and builds an InterestGroup per entry,
 * with an InterestItem per element of its "interests" array. Read and parse errors are both
 * rethrown unchanged, so a bad or missing file ends the call instead of yielding a partial list.
 * InterestGroup and InterestItem are immutable value holders whose equals and hashCode compare
 * every field.
 */
package app.common2;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class InterestConfigLoader {
    @NotNull
    public static final InterestConfigLoader instance = new InterestConfigLoader();

    private InterestConfigLoader() {}

    /**
     * Expects
     * {"data":[{"type":int,"title":string,"interests":[{"title","normalImg","disableImg":string,"enableStatus":boolean}]}]};
     * any missing key or wrong type makes a getX call throw JSONException. Groups and items keep
     * their order in the file, and an empty "data" array gives an empty list.
     */
    private final List<InterestGroup> parseGroups(String jsonString) {
        try {
            ArrayList groups = new ArrayList();
            JSONObject root = new JSONObject(jsonString);
            JSONArray dataArray = root.getJSONArray("data");
            int length = dataArray.length();
            int i = 0;
            while (i < length) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                i++;
                JSONArray interestsArray = jsonObject.getJSONArray("interests");
                ArrayList interests = new ArrayList();
                int interestCount = interestsArray.length();
                int interestIndex = 0;
                while (interestIndex < interestCount) {
                    JSONObject interestObject = interestsArray.getJSONObject(interestIndex);
                    interestIndex++;
                    String title = interestObject.getString("title");
                    String normalImg = interestObject.getString("normalImg");
                    String disableImg = interestObject.getString("disableImg");
                    interests.add(new InterestItem(title, normalImg, disableImg, interestObject.getBoolean("enableStatus")));
                }
                int type = jsonObject.getInt("type");
                String groupTitle = jsonObject.getString("title");
                groups.add(new InterestGroup(type, groupTitle, interests));
            }
            return groups;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final List<InterestGroup> loadGroups(@NotNull Context context, @NotNull String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // The reader uses the platform default charset, which is UTF-8 on Android.
            InputStream inputStream = context.getAssets().open(fileName);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                // forEachLine strips line terminators and LineAppender adds none, so the lines are
                // joined with no break between them.
                TextStreamsKt.forEachLine(reader, new LineAppender(sb));
            }
        } catch (Exception e) {
            // The failure is logged with its stack trace under "LoadJson" before it is rethrown,
            // so the caller still receives the original exception.
            Log.e("LoadJson", "Error reading JSON file", e);
            throw sneakyThrow(e);
        }
        String jsonString = sb.toString();
        return parseGroups(jsonString);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds one entry of the "data" array: its numeric type, its title and its ordered items.
     */
    public static final class InterestGroup {
        private final int type;

        private final String title;
        private final List<InterestItem> interests;

        public InterestGroup(int type, @NotNull String title, @NotNull List<InterestItem> interests) {
            this.type = type;
            this.title = title;
            this.interests = interests;
        }

        @NotNull
        public final List<InterestItem> getInterests() {
            return this.interests;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        /**
         * Two groups are equal when type, title and item lists all match; list equality compares
         * the items pairwise with InterestItem.equals.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InterestGroup)) {
                return false;
            }
            InterestGroup interestGroup = (InterestGroup) obj;
            if (this.type != interestGroup.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, interestGroup.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.interests, interestGroup.interests);
        }

        public int hashCode() {
            // Combines the fields with multiplier 31 in the same order that equals checks them.
            // For example, type 2, title hash 5 and list hash 7 give (2*31+5)*31+7 = 2084.
            return (((this.type * 31) + this.title.hashCode()) * 31) + this.interests.hashCode();
        }

        @NotNull
        public String toString() {
            return "VipQYConfig(type=" + this.type + ", title=" + this.title + ", interests=" + this.interests + ")";
        }
    }

    /**
     * Holds one element of an "interests" array: its three strings and the enableStatus flag, as
     * read.
     */
    public static final class InterestItem {
        private final String title;
        private final String normalImg;
        private final String disableImg;
        private final boolean enableStatus;

        public InterestItem(@NotNull String title, @NotNull String normalImg, @NotNull String disableImg, boolean enableStatus) {
            this.title = title;
            this.normalImg = normalImg;
            this.disableImg = disableImg;
            this.enableStatus = enableStatus;
        }

        @NotNull
        public final String getDisableImg() {
            return this.disableImg;
        }

        public final boolean getEnableStatus() {
            return this.enableStatus;
        }

        @NotNull
        public final String getNormalImg() {
            return this.normalImg;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        /**
         * Equal only when all three strings match and enableStatus is the same.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InterestItem)) {
                return false;
            }
            InterestItem interest = (InterestItem) obj;
            if (!Intrinsics.areEqual(this.title, interest.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalImg, interest.normalImg)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.disableImg, interest.disableImg)) {
                return false;
            }
            return this.enableStatus == interest.enableStatus;
        }

        public int hashCode() {
            // The three strings are folded in with multiplier 31, and the boolean then adds 1 when
            // true and 0 when false.
            int result = ((((this.title.hashCode() * 31) + this.normalImg.hashCode()) * 31) + this.disableImg.hashCode()) * 31;
            int i = this.enableStatus ? 1 : 0;
            return result + i;
        }

        @NotNull
        public String toString() {
            return "Interest(title=" + this.title + ", normalImg=" + this.normalImg + ", disableImg=" + this.disableImg + ", enableStatus=" + this.enableStatus + ")";
        }
    }
}
