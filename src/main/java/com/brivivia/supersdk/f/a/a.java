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
	protected Context a;
	/** Confirm. */
	public Button b_3;
	/** Cancel. */
	public Button c_3;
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
		a(content);
		root.addView(content);

		LinearLayout buttons = new LinearLayout(a);
		c_3 = new Button(a);
		b_3 = new Button(a);
		buttons.addView(c_3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(b_3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void a(String title) { titleView.setText(title); }

	public void b(String cancelText) { c_3.setText(cancelText); }

	public void c(String confirmText) { b_3.setText(confirmText); }

	public abstract void a(LinearLayout linearLayout);
}
