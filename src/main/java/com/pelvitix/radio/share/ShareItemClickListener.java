/*
 * Routes a tapped share entry from a ShareAdapter to its ShareDialogFragment: shareTo sends the
 * content, then dismissAllowingStateLoss closes the sheet. That dismissal avoids the exception a
 * plain dismiss throws after the host has saved its state.
 */
package com.pelvitix.radio.share;

import app.resolve.ResolveEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ShareItemClickListener extends Lambda<Unit> implements Function1<ResolveEntry, Unit> {
    public final int listType;

    /**
     * Kept as Object and cast at tap time, so it must be a ShareDialogFragment, or invoke throws
     * ClassCastException.
     */
    public final Object fragment;

    public ShareItemClickListener(int listType,Object fragment) {
        // The Lambda arity is 1, matching Function1's single argument.
        super(1);
        this.listType = listType;
        this.fragment = fragment;
    }

    // 0 is the top list, 1 the other list; both share the entry and close the dialog
    @Override
    public final Unit invoke(ResolveEntry o) {
        switch (listType){
            case 0: {
                ResolveEntry resolveEntry = (ResolveEntry) o;
                Intrinsics.checkNotNullParameter(resolveEntry, "it");
                ((ShareDialogFragment) fragment).shareTo(resolveEntry);
                ((ShareDialogFragment) fragment).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            case 1: {
                ResolveEntry resolveEntry = (ResolveEntry) o;
                Intrinsics.checkNotNullParameter(resolveEntry, "it");
                ((ShareDialogFragment) fragment).shareTo(resolveEntry);
                ((ShareDialogFragment) fragment).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default:
                // Any listType other than 0 or 1 throws a NullPointerException when a row is
                // tapped.
                throw null;
        }
    }
}
