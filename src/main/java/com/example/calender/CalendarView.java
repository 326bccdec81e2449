/*
 * Date picker screen for the birthday. OK returns the chosen date as the "result" extra, e.g.
 * "15 Jan 1990", with the month named by DateTime.month; Back returns no data.
 */
package com.example.calender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.id.card.generator.fake.R;

public class CalendarView extends Activity {
	DatePicker datePicker;
	Button ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_view);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		ok = (Button) findViewById(R.id.btnOk);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent result = new Intent();
				result.putExtra("result", datePicker.getDayOfMonth() + " " + DateTime.month(datePicker.getMonth()) + " " + datePicker.getYear());
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
