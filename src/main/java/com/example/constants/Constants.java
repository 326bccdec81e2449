/*
 * Holds process-wide static state that carries the form data, birthday and cropped photo from the
 * entry screen to the card screens, plus drawable tables for the supported countries. Values
 * persist until overwritten, so a later screen sees whatever the last setter stored.
 */
package com.example.constants;

import android.graphics.Bitmap;

import com.id.card.generator.fake.R;

import java.util.ArrayList;

public class Constants {
	/**
	 * gender starts as a single space, not empty, so a card shown before setData sees " ".
	 */
	public static String fName="",lName="",fatherName="",gender=" ",nationality="",dob="",AppUrl = "https://play.google.com/store/apps/details?id="+"com.example.photo.background.eraser";
	public static Bitmap bit;
	public static void setBitmap(Bitmap bitmap) {
		bit=bitmap;
	}
	public static Bitmap getBitmap() {
		return bit;
	}
	public static void setBirthday(String birthday) {
		dob=birthday;
	}
	
	public static void setData(String name,String lname,String fathername,String gend,String national){
		fName = name;
		lName = lname;
		fatherName = fathername;
		// A null gender, meaning no checkbox was chosen, is stored as an empty string so later
		// equals checks do not run on null.
		if(gend==null){
			gender ="";
		}
		else{
		gender = gend;
		}
		nationality = national;
	}
	
	/**
	 * Returns a new list in the order first name, last name, gender, father name, nationality,
	 * birthday, which differs from setData's parameter order; readers index it by these positions.
	 */
	public static ArrayList<String> getData(){
		ArrayList<String> temp = new ArrayList<String>();
		
		temp.add(fName);
		temp.add(lName);
		temp.add(gender);
		temp.add(fatherName);
		temp.add(nationality);
		temp.add(dob);
		
		return temp;
	}
	
	/**
	 * passNames, passports and flags list the same 15 countries in one order, so a single index
	 * picks a name and its passport and flag drawables.
	 */
	public static String passNames[] = {"Australia","Brazil","Canada","China","England","France","India","Ireland","Italy","Japan","New Zealand","Pakistan","Russia","Sweden","United States"};
	public static int passports[] = {R.drawable.australia,R.drawable.brazil,R.drawable.canada,R.drawable.china,R.drawable.england,R.drawable.france,R.drawable.india,R.drawable.ireland,R.drawable.italy,R.drawable.japan,R.drawable.newzealand,R.drawable.pakistan,R.drawable.russia,R.drawable.sweden,R.drawable.usa};
	
	public static int flags[] = {R.drawable.faustralia,R.drawable.fbrazil,R.drawable.fcanada,R.drawable.fchaina,R.drawable.fuk,R.drawable.ffrance,R.drawable.findia,R.drawable.fireland,R.drawable.fitaly,R.drawable.fjapan,R.drawable.fnew_zeland,R.drawable.fpakistan,R.drawable.frussia,R.drawable.fswedan,R.drawable.fusa};
	
	public static int lincense[] = {R.drawable.laustralia,R.drawable.lbrasil,R.drawable.lcanada,R.drawable.lchina,R.drawable.luk,R.drawable.lfrance,R.drawable.lindia,R.drawable.lirlend,R.drawable.litaly,R.drawable.ljapan,R.drawable.lzealend,R.drawable.lpakistan,R.drawable.lrussia,R.drawable.lsweden,R.drawable.lusa};


}
