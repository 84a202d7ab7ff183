/*
 * Error overlay inflated from its own layout and hidden at construction. Its back button calls an
 * optional close callback set by the host. The callback is read at click time, so setOnClose can
 * be called any time after construction, and a null callback makes the click do nothing. On
 * detach, both the callback and the button's listener are dropped. The shorter constructors chain
 * through a mask-based one into the three-argument constructor.
 */
package com.ju.cai.calendar.cn.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.cai.calendar.cn.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NormalErrorView extends ConstraintLayout {
	private Function0<Unit> onCloseListener;
	private HashMap viewCache;

	public final Function0<Unit> getOnClose() {
		return this.onCloseListener;
	}

	public final void setOnClose(Function0<Unit> onClose) {
		this.onCloseListener = onClose;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dropping both lets a detached view hold no reference to the host's closure. If it is
		// reattached, its back button does nothing until a listener is set again.
		this.onCloseListener = null;
		ImageView backButton = (ImageView)this.findCachedView(R.id.btnBack);
		if (backButton != null) {
			backButton.setOnClickListener(null);
		}

	}

	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	public NormalErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.layout_web_service_normal_error, this);
		// Starts hidden, and showing it is left to the host.
		this.setVisibility(View.GONE);
		ImageView backButton = (ImageView)this.findCachedView(R.id.btnBack);
		if (backButton != null) {
			backButton.setOnClickListener(new OnClickListener() {
				@Override
				public final void onClick(View it) {
					// Read when clicked, not when the listener was built, so a later setOnClose
					// still takes effect.
					Function0<Unit> onClose = NormalErrorView.this.getOnClose();
					if (onClose != null) {
						onClose.invoke();
					}

				}
			});
		}

	}

	// bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
	public NormalErrorView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
		// For example, mask 6 is 2|4, so attrs becomes null and defStyle becomes 0, while mask 4
		// keeps the given attrs.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
	}

	public NormalErrorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	public NormalErrorView(Context context) {
		this(context, null, 0, 6, null);
	}
}
