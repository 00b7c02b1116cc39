/*
 * Listener that triggers injection once the owning activity has a context. With kind 0 it casts
 * the target to DocumentActivityBase, and with any other kind to StatusActivityBase, then calls
 * inject(). A target of the wrong class makes the cast throw ClassCastException.
 */
package app.documents;

import android.content.Context;

import app.hilt.base.BaseActivity;
import app.ui2.StatusActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CloseAction implements OnContextAvailableListener {

	public final int kind;

	public final BaseActivity target;

	public CloseAction(BaseActivity target, final int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onContextAvailable(Context context) {
		switch(kind) {
			case 0: {
				((DocumentActivityBase)target).inject();
				break;
			}
			default: {
				((StatusActivityBase)target).inject();
				break;
			}
		}
	}
}
