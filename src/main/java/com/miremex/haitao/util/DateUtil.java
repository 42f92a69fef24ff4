/*
 * Reformats a string accepted by the Date(String) parser into yyyy/MM/dd kk:mm:ss, returning the
 * input unchanged if parsing throws.
 */
package com.miremex.haitao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String DateFormat(String date)
	
	{
		try {
			Date d=new Date(date);
			int year=	d.getYear();
			Date nowdate=new Date();
			int nowyear=	d.getYear();
			SimpleDateFormat temp;
			SimpleDateFormat simpletemp;
			// kk gives hours 1 to 24, so a time just after midnight prints hour 24.
			temp=new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
			simpletemp=new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
			if(year==nowyear-1){
                 date=simpletemp.format(d);
				
			}
			else{
				date=temp.format(d);
				
				
			}
		} catch (Exception e) {
		}
		return date;
		
	}

}
