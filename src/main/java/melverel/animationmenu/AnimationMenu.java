/*
 * A menu of a main button and numbered sub buttons. A tap on the main button opens the menu, the
 * sub buttons sliding out from it along the direction, or closes it; a tap on a sub button closes
 * the menu. Either tap is reported to the AnimationMenuOnClickListener.
 */
package melverel.animationmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class AnimationMenu extends RelativeLayout {
	private static final int DURATION = 300;
	private AnimationMenuOnClickListener listener;
	private ImageButton mainBtn;
	private final ArrayList<ImageButton> subBtns = new ArrayList<ImageButton>();
	private int direction;
	private boolean open = false;

	public AnimationMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimationMenuOnClickListener(AnimationMenuOnClickListener listener) {
		this.listener = listener;
	}

	/** Degrees, 0 to the right, counting counter-clockwise. */
	public void setDirection(int direction) {
		this.direction = direction % 360;
	}

	public void setMainBtn(ImageButton btn) {
		mainBtn = btn;
		mainBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (open)
					close();
				else
					open();
				listener.onMainBtnClick(AnimationMenu.this);
			}
		});
	}

	public void addSubBtn(int resId, int width, int height) {
		final int number = subBtns.size();
		ImageButton btn = new ImageButton(getContext());
		btn.setBackgroundResource(resId);
		btn.setVisibility(INVISIBLE);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
				listener.onSubBtnClick(AnimationMenu.this, number);
			}
		});
		subBtns.add(btn);
		addView(btn, new LayoutParams(width, height));
	}

	private void open() {
		open = true;
		float centerX = mainBtn.getX() + mainBtn.getWidth() / 2f;
		float centerY = mainBtn.getY() + mainBtn.getHeight() / 2f;
		for (int n = 0; n < subBtns.size(); n++) {
			ImageButton btn = subBtns.get(n);
			btn.setTranslationX(centerX - btn.getLayoutParams().width / 2f + offsetX(n));
			btn.setTranslationY(centerY - btn.getLayoutParams().height / 2f + offsetY(n));
			btn.setVisibility(VISIBLE);
			slide(btn, -offsetX(n), 0, -offsetY(n), 0);
		}
	}

	private void close() {
		open = false;
		for (int n = 0; n < subBtns.size(); n++) {
			subBtns.get(n).setVisibility(INVISIBLE);
			slide(subBtns.get(n), 0, -offsetX(n), 0, -offsetY(n));
		}
	}

	/** Sub button n stands n+1 of its own lengths from the main button along the direction. */
	private float offsetX(int n) {
		return (float) ((n + 1) * subBtns.get(n).getLayoutParams().width * Math.cos(Math.toRadians(direction)));
	}

	private float offsetY(int n) {
		return (float) (-(n + 1) * subBtns.get(n).getLayoutParams().height * Math.sin(Math.toRadians(direction)));
	}

	private void slide(View btn, float fromX, float toX, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(DURATION);
		btn.startAnimation(animation);
	}
}
