/*
 * An immutable value type for one terms document: id, name, url, acceptance flag and view status.
 * equals compares field by field, hashCode matches it, and toString gives a readable form. copy
 * builds a changed instance, taking each field either from the source or from its argument
 * according to a bit mask.
 */
package app.terms;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.terms.ViewStatus;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Document2 {
    public final String id;
    public final String name;
    public final String url;
    public final boolean isAccepted;
    public final ViewStatus viewStatus;

    public Document2(String id, String name, String url, boolean isAccepted, ViewStatus viewStatus) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(viewStatus, "viewStatus");
        this.id = id;
        this.name = name;
        this.url = url;
        this.isAccepted = isAccepted;
        this.viewStatus = viewStatus;
    }

    // Copy with a default mask: a set bit keeps the source document's value for that field.
    public static Document2 copy(Document2 document, String newId, String newName, String newUrl, boolean newIsAccepted, ViewStatus viewStatus, int mask) {
        // Bits are 1 id, 2 name, 4 url, 8 isAccepted and 16 viewStatus. For example, mask 23
        // (1+2+4+16) takes only newIsAccepted from the arguments, and mask 0 takes every argument.
        String id = (mask & 1) != 0 ? document.id : newId;
        String name = (mask & 2) != 0 ? document.name : newName;
        String url = (mask & 4) != 0 ? document.url : newUrl;
        boolean isAccepted = (mask & 8) != 0 ? document.isAccepted : newIsAccepted;
        ViewStatus viewStatus2 = (mask & 16) != 0 ? document.viewStatus : viewStatus;
        // A null source always fails: with any set bit the reads above throw first, and with mask
        // 0 this check throws.
        Objects.requireNonNull(document);
        // Whichever value was chosen for id, name, url and viewStatus must be non-null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(viewStatus2, "viewStatus");
        return new Document2(id, name, url, isAccepted, viewStatus2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Document2)) {
            return false;
        }
        Document2 document = (Document2) obj;
        if (!Intrinsics.areEqual(this.id, document.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, document.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, document.url)) {
            return false;
        }
        if (this.isAccepted != document.isAccepted) {
            return false;
        }
        // viewStatus is compared by reference, not by equals().
        return this.viewStatus == document.viewStatus;
    }

    public int hashCode() {
        // Uses the 31-multiplier hash over the same five fields that equals compares, so equal
        // documents hash equally; the boolean adds 1 or 0.
        int hashCode = ((this.id.hashCode() * 31 + Objects.hashCode(this.name)) * 31 + Objects.hashCode(this.url)) * 31;
        int acceptedHash = this.isAccepted ? 1 : 0;
        return ((hashCode + acceptedHash) * 31) + this.viewStatus.hashCode();
    }

    public String toString() {
        // The label prints as Document, not Document2.
        StringBuilder builder = StringBuilders.newBuilder("Document(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", isAccepted=");
        builder.append(this.isAccepted);
        builder.append(", viewStatus=");
        builder.append(this.viewStatus);
        builder.append(')');
        return builder.toString();
    }
}
