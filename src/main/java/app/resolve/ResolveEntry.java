/*
 * Holds one resolved activity candidate together with the label and icon shown for it.
 */
package app.resolve;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class ResolveEntry {
    public ResolveInfo resolveInfo;
    public String label;
    public Drawable icon;

    public ResolveEntry(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
