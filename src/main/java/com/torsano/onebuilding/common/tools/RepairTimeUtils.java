/*
 * Builds the bookable repair time slots for the next getDay days and appends each slot to three
 * parallel lists at the same index: a display label, the start timestamp and the end timestamp.
 * Each day is cut from getStartTime to getEndTime into slots of getIntervalTime hours, with a
 * shorter last slot when the span does not divide evenly. Today begins at the first slot boundary
 * after the current hour.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.RepairsTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RepairTimeUtils {
    public static void buildTimeSlots(Context context,ArrayList<String> times, ArrayList<String> startList, ArrayList<String> endList, RepairsTime repairsTime){
        String[] dayArr=context.getResources().getStringArray(R.array.family_time_array);
        SimpleDateFormat sdfDay = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat listSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The Calendar starts at the current time and is moved hour by hour and day by day;
        // minutes and seconds are zeroed so every slot starts on the hour.
        Calendar cld = Calendar.getInstance();
        cld.get(Calendar.YEAR);
        cld.get(Calendar.MONTH);
        cld.get(Calendar.DAY_OF_MONTH);
        int hour = cld.get(Calendar.HOUR_OF_DAY);
        cld.set(Calendar.MINUTE, 0);
        cld.set(Calendar.SECOND, 0);
        int intervalTime = repairsTime.getIntervalTime();
        int dayIntervalTime = repairsTime.getEndTime() - repairsTime.getStartTime();
        // Example: start 8, end 18 and interval 3 give a span of 10, three full slots and one of 1
        // hour, that is 8-11, 11-14, 14-17, 17-18. An interval of 0 throws ArithmeticException
        // here.
        int dayTimeCount = dayIntervalTime / repairsTime.getIntervalTime();
        int dayTimeIntervalTime = dayIntervalTime % intervalTime;
        if (dayTimeIntervalTime != 0) {
            dayTimeCount++;
        } else {
            dayTimeIntervalTime = intervalTime;
        }

        for (int i=0;i<repairsTime.getDay();i++){

            String timeString="";
            int countNum=0;
            // The first days take their labels from the string array; later days fall back to the
            // date as MM-dd.
            if(i<dayArr.length){
                timeString=dayArr[i];
            }else{
                timeString=sdfDay.format(cld.getTime());
            }
            if(i==0){
                // Before opening time hoursNum ends as 0, so today starts at getStartTime;
                // otherwise it is the index of the slot holding the current hour plus one.
                // Example: start 8, interval 3 and hour 12 give (12-8)/3 = 1, then 2, so today
                // starts at 14. Because startTime stays on the day's grid, the shorter last slot
                // still fits.
                int hoursNum=hour<repairsTime.getStartTime()?-1:(hour-repairsTime.getStartTime())/intervalTime;
                hoursNum++;
                int startTime=hoursNum*intervalTime+repairsTime.getStartTime();
                // the first free slot falls on the next day
                if(startTime>=24){
                    cld.set(Calendar.DAY_OF_MONTH,cld.get(Calendar.DAY_OF_MONTH)+1);
                    // The skipped day still uses up index 0, so one fewer day is listed and the
                    // next day is labelled dayArr[1].
                    continue;
                }
                cld.set(Calendar.HOUR_OF_DAY, startTime);
                int remainingHours=repairsTime.getEndTime()-startTime;
                // A start past getEndTime gives no slots today instead of a negative count.
                if(remainingHours<0){
                    remainingHours=0;
                }
                countNum=remainingHours/intervalTime;
                if(remainingHours%intervalTime!=0){
                    countNum++;
                }
            }else{
                cld.set(Calendar.HOUR_OF_DAY, repairsTime.getStartTime());
                countNum=dayTimeCount;
            }
            for (int j=0;j<countNum;j++){
                String startString=sdf.format(cld.getTime());
                startList.add(listSdf.format(cld.getTime()));
                if(j+1==countNum){
                    // The last slot of every day, today included, uses the remainder length; with
                    // end 18 and hour 12, today gives 14-17 and 17-18.
                    cld.set(Calendar.HOUR_OF_DAY,cld.get(Calendar.HOUR_OF_DAY)+dayTimeIntervalTime);
                }else{
                    cld.set(Calendar.HOUR_OF_DAY,cld.get(Calendar.HOUR_OF_DAY)+intervalTime);
                }
                String endString=sdf.format(cld.getTime());
                endList.add(listSdf.format(cld.getTime()));
                String newTime=timeString+"  "+startString+"-"+endString;
                times.add(newTime);
            }
            // A day of the month past the month's end rolls into the next month, because Calendar
            // is lenient by default.
            cld.set(Calendar.DAY_OF_MONTH,cld.get(Calendar.DAY_OF_MONTH)+1);
        }
    }
}
