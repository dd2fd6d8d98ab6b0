/*
 * Callbacks for main-button and numbered sub-button clicks on an AnimationMenu.
 */
package melverel.animationmenu;

public interface AnimationMenuOnClickListener {

	public abstract void onMainBtnClick(AnimationMenu animationMenu);

	public abstract void onSubBtnClick(AnimationMenu animationMenu,int btnNumber);
}
