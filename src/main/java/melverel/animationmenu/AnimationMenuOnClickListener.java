/*
 * Callbacks for main-button and numbered sub-button clicks on an AnimationMenu.
 */
package melverel.animationmenu;

public interface AnimationMenuOnClickListener {

	public abstract void onMainBtnClick(AnimationMenu context);

	public abstract void onSubBtnClick(AnimationMenu context,int btnNumber);
}
