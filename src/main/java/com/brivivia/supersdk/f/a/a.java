/*
 * Builds a shared dialog in code, in which the cancel and confirm buttons share the bottom row's
 * width equally. Dialog runs onCreate on the first show, so the button fields and the title and
 * label setters work only after that. Subclasses must call super.onCreate before using them.
 */
package com.brivivia.supersdk.f.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框基类: a title, the content that a(LinearLayout) fills, and the cancel and confirm buttons.
 */
public abstract class a extends Dialog
{
	/**
	 * The constructor's context, which creates every view.
	 */
	protected Context a;
	public Button confirmButton;
	public Button cancelButton;
	private TextView titleView;

	public a(Context context)
	{
		super(context);
		a = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(a);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(a);
		titleView.setGravity(Gravity.CENTER);
		root.addView(titleView);

		LinearLayout content = new LinearLayout(a);
		content.setOrientation(LinearLayout.VERTICAL);
		// The subclass adds its fields here, before the content joins the root, so they sit
		// between the title and the buttons.
		a(content);
		root.addView(content);

		LinearLayout buttons = new LinearLayout(a);
		cancelButton = new Button(a);
		confirmButton = new Button(a);
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void a(String title) { titleView.setText(title); }

	public void b(String cancelText) { cancelButton.setText(cancelText); }

	public void c(String confirmText) { confirmButton.setText(confirmText); }

	public abstract void a(LinearLayout linearLayout);
}
