/*
 * Runs one of two date-picker actions, chosen by the type given at construction: type 0 moves the
 * calendar view to the current time, and type 1 confirms the user's selection. Confirmation reads
 * the PrimeCalendarView's pick type and its picked single day, range or list of days. It then
 * either shows a localized error through the controller or passes the result to the controller's
 * callback and invokes onDone. view must be a View that holds the calendar view, and controller
 * must be a DatePickerController; both are cast without checks when invoke runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

import java.util.ArrayList;

public final class DatePickAction extends Lambda implements Function0<Unit> {
   /**
    * Must be 0 or 1; invoke throws a NullPointerException for any other value.
    */
   public final int type;
   public final Object view;
   public final Object controller;

   @Override
   public Object invoke() {
      int type = this.type;
      if(type != 0) {
         if(type != 1) {
            throw null;
         }

         DatePickerController controller = (DatePickerController)this.controller;
         PrimeCalendarView calendarView = (PrimeCalendarView)((View)this.view).findViewById(ViewIds2.calendarView);
         Intrinsics.checkExpressionValueIsNotNull(calendarView, "calendarView");
         if(controller == null) {
            throw null;
         }

         // Ordinal 0 uses the single-day getters, 1 and 2 use the range getters, and 3 uses the
         // multiple-days list. Any higher ordinal returns Unit with no error and no onDone.
         int ordinal = calendarView.getPickType().ordinal();
         ResultData callback;
         Context context;
         if(ordinal != 0) {
            if(ordinal != 1 && ordinal != 2) {
               if(ordinal == 3) {
                  // An empty list shows the no_day_is_selected message. The controller's context
                  // must already be set, or Kotlin's uninitialized-property exception is thrown.
                  if(calendarView.getPickedMultipleDaysList().isEmpty()) {
                     context = controller.context;
                     if(context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                     }

                     controller.showError((String)((ArrayList)ParcelUtils.localizedStrings(context, controller.getLocale(), StringResources.no_day_is_selected)).get(0));
                  } else {
                     callback = controller.callback;
                     // A callback of another type is skipped, but onDone still runs, so the picker
                     // finishes even when nothing receives the days.
                     if(!(callback instanceof ResultListener)) {
                        callback = null;
                     }

                     ResultListener resultListener = (ResultListener)callback;
                     if(resultListener != null) {
                        resultListener.onResults(calendarView.getPickedMultipleDaysList());
                     }

                     controller.onDone.invoke();
                  }
               }
            } else {
               // Both ends must be picked; with only a start picked, the no_range_is_selected
               // message is shown and onDone is not called.
               if(calendarView.getPickedRangeStartCalendar() != null && calendarView.getPickedRangeEndCalendar() != null) {
                  callback = controller.callback;
                  DateRangeCallback rangeCallback;
                  if(callback instanceof DateRangeCallback) {
                     rangeCallback = (DateRangeCallback)callback;
                  } else {
                     rangeCallback = null;
                  }

                  if(rangeCallback != null) {
                     BaseCalendar rangeStart = calendarView.getPickedRangeStartCalendar();
                     if(rangeStart == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     BaseCalendar rangeEnd = calendarView.getPickedRangeEndCalendar();
                     if(rangeEnd == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     rangeCallback.onRangePicked(rangeStart, rangeEnd);
                  }

                  // As in the other success branches, a callback of the matching type runs before
                  // onDone.
                  controller.onDone.invoke();
                  return Unit.INSTANCE;
               }

               context = controller.context;
               if(context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               controller.showError((String)((ArrayList)ParcelUtils.localizedStrings(context, controller.getLocale(), StringResources.no_range_is_selected)).get(0));
            }
         } else if(calendarView.getPickedSingleDayCalendar() == null) {
            context = controller.context;
            if(context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            // localizedStrings returns a list, and its first entry is shown; the cast requires
            // that list to be an ArrayList.
            controller.showError((String)((ArrayList)ParcelUtils.localizedStrings(context, controller.getLocale(), StringResources.no_day_is_selected)).get(0));
         } else {
            callback = controller.callback;
            SingleDayCallback dayCallback;
            if(callback instanceof SingleDayCallback) {
               dayCallback = (SingleDayCallback)callback;
            } else {
               dayCallback = null;
            }

            if(dayCallback != null) {
               BaseCalendar pickedDay = calendarView.getPickedSingleDayCalendar();
               if(pickedDay == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               dayCallback.onDayPicked(pickedDay);
            }

            controller.onDone.invoke();
         }

         return Unit.INSTANCE;
      } else {
         // The current time is set on the object returned by copy(), not on the initial calendar
         // itself. invalidate is called after setTimeInMillis changes that object's underlying
         // calendar.
         BaseCalendar today = DatePickerController.getInitialCalendar((DatePickerController)this.controller).copy();
         long currentTimeMillis = System.currentTimeMillis();
         today.calendar.setTimeInMillis(currentTimeMillis);
         today.invalidate();
         ((PrimeCalendarView)((View)this.view).findViewById(ViewIds2.calendarView)).n(today, true);
         return Unit.INSTANCE;
      }
   }

   public DatePickAction(int type, Object view, Object controller) {
      super(0);
      this.type = type;
      this.view = view;
      this.controller = controller;
   }
}
