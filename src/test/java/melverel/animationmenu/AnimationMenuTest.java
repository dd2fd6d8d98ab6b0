/*
 * Checks AnimationMenu on ImageActivity's menu, and Sound. The main button toggles the sub buttons
 * between visible and invisible, a sub button tap hides them, opened sub buttons sit at whole
 * steps along the direction, and a loaded sound plays under its name.
 */
package melverel.animationmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.elrotor.FireWithPhotoFrame.ImageActivity;
import com.elrotor.FireWithPhotoFrame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationMenuTest {
	private ImageActivity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
	private ViewGroup menu = (ViewGroup) screen.findViewById(R.id.animationMenu1);
	private View main = screen.findViewById(R.id.btnAnimationMenuMainBtn);

	@Test
	public void mainButtonTogglesAndASubButtonCloses() {
		// The sub buttons follow the main button among the menu's children, so child 4 is sub
		// button 3, the last of the four.
		View sub = menu.getChildAt(4);
		assertEquals(View.INVISIBLE, sub.getVisibility());
		main.performClick();
		assertEquals(View.VISIBLE, sub.getVisibility());
		main.performClick();
		assertEquals(View.INVISIBLE, sub.getVisibility());
		main.performClick();
		sub.performClick();
		assertEquals(View.INVISIBLE, sub.getVisibility());
	}

	@Test
	public void subButtonsStandStepsAlongTheDirectionModulo360() {
		main.performClick();
		// The screens pass 500: 140 degrees, up and to the left.
		double radians = Math.toRadians(140);
		float centerX = main.getX() + main.getWidth() / 2f;
		float centerY = main.getY() + main.getHeight() / 2f;
		for (int n = 0; n < 4; n++) {
			View sub = menu.getChildAt(n + 1);
			int step = sub.getLayoutParams().width;
			// open() places sub button n at the centre plus (n+1)·width·(cos, -sin) of the
			// direction, so the button's own centre should land there. The y check also uses the
			// width, which takes the sub buttons to be square.
			assertEquals(centerX + (n + 1) * step * Math.cos(radians), sub.getX() + step / 2f, 0.5);
			assertEquals(centerY - (n + 1) * step * Math.sin(radians), sub.getY() + step / 2f, 0.5);
		}
	}

	@Test
	public void aSoundPlaysUnderItsName() {
		Sound sound = new Sound();
		// Robolectric's SoundPool records the resource a sound was loaded from; any resource will do.
		sound.setSoundFile(RuntimeEnvironment.getApplication(), R.drawable.menu, "click");
		// A second Sound keeps its own sounds and leaves the first one's alone.
		new Sound();
		sound.playSound("click");
		// wasResourcePlayed looks in the SoundPool shadow for the resource passed to setSoundFile,
		// so the name "click" must lead back to that resource.
		assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.drawable.menu));
	}
}
