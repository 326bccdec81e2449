/*
 * Start screen with two image tiles that both open the entry form, EditTextActivity. The passport
 * tile sends the boolean extra "check" as false and the driver tile sends it as true, so that
 * value is the only difference between the two paths.
 */
package com.example.fakeidgenerator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.id.card.generator.fake.R;

public class MainActivity extends Activity {
	ImageView passpaort,driver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		passpaort = (ImageView)findViewById(R.id.pass);
		driver = (ImageView)findViewById(R.id.drive);
		passpaort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this,EditTextActivity.class);
				i.putExtra("check", false);
				startActivity(i);
			}
		});
		driver.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this,EditTextActivity.class);
				i.putExtra("check", true);
				startActivity(i);
			}
		});
	}
	
	
}
