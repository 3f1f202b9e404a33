/*
 * Keeps the coffee purchase dialog in step with a six-position seek bar. Each progress value from
 * 0 to 5 picks one coffee SKU and stores it in the static MainActivity.coffeeSku. It also sets the
 * buy button's label, its bottom drawable and the description text with that tier's price from
 * MainActivity. ConfirmPurchaseListener reads the same static field when it buys, so the selection
 * shown here is what gets purchased.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syrotec.buttblaster.MainActivity;
import com.syrotec.buttblaster.R;

public class CoffeeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	public final MainActivity activity;
	public final TextView buttonLabel;
	public final TextView descriptionLabel;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress outside 0 to 5 matches no case and leaves the previous SKU and labels
		// unchanged. fromUser is not checked, so programmatic setProgress calls change the
		// selection too.
		switch (progress) {
			case 0: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_01";
				buttonLabel.setText(R.string.prompt_coffee01_Button_Buy);
				// The four arguments are left, top, right and bottom drawables, so the icon sits
				// below the label, sized to its intrinsic bounds.
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_01_bean));
				// The text is the positive prompt string, a space, then the price text held in
				// MainActivity. For example, progress 0 gives prompt + " " + coffee01Price.
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee01Price);
				break;
			}
			case 1: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_02";
				buttonLabel.setText(R.string.prompt_coffee02_Button_Buy);
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_02_espresso));
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee02Price);
				break;
			}
			case 2: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_03";
				buttonLabel.setText(R.string.prompt_coffee03_Button_Buy);
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_03_small));
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee03Price);
				break;
			}
			case 3: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_04";
				buttonLabel.setText(R.string.prompt_coffee04_Button_Buy);
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_04_medium));
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee04Price);
				break;
			}
			case 4: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_05";
				buttonLabel.setText(R.string.prompt_coffee05_Button_Buy);
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_05_large));
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee05Price);
				break;
			}
			// The last position maps to suffix 00, not 06, so seek order and SKU numbering differ:
			// position 0 is _01 and position 5 is _00.
			case 5: {
				MainActivity.coffeeSku = "buy_developer_a_coffee_00";
				buttonLabel.setText(R.string.prompt_coffee00_Button_Buy);
				buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.coffee_00_year));
				descriptionLabel.setText(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + MainActivity.coffee00Price);
				break;
			}
		}
	}

	/**
	 * Only the progress value drives the selection, so touch start and stop need no action.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public CoffeeSeekBarListener(MainActivity activity, TextView buttonLabel, TextView descriptionLabel) {
		this.activity = activity;
		this.buttonLabel = buttonLabel;
		this.descriptionLabel = descriptionLabel;
	}
}
