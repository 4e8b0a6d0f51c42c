package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.pru_rewards.PruEditViewReceiptUploadActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.root.cerra_rewards.R;

/**
 * Opens the receipt edit screen filled in with the clicked receipt's fields.
 */
public final class BenefitReceiptEditListener implements View.OnClickListener {
    public final ReceiptAdapter2.ReceiptViewHolder receiptViewHolder;
    public final Context context;
    public final AllReceiptsResponse.Result receiptResult;

    public BenefitReceiptEditListener(ReceiptAdapter2.ReceiptViewHolder receiptViewHolder, Context context, AllReceiptsResponse.Result receiptResult) {
        this.receiptViewHolder  = receiptViewHolder;
        this.context  = context;
        this.receiptResult  = receiptResult;
    }

    @Override
    public final void onClick(View view) {
        // Create an intent for the receipt edit screen
        Intent intent = new Intent(context, PruEditViewReceiptUploadActivity.class);

        // Get the benefit for array from resources
        String[] strArr = context.getResources().getStringArray(R.array.benefit_for_array);
        Intrinsics.checkNotNullExpressionValue(strArr, "context.resources.getStr….array.benefit_for_array)");

        // Check if the receipt is for a dependent or not and add the benefit for information to the intent
        if(receiptResult.dependent == null) {
            // Entry 0 of benefit_for_array is used when there is no dependent and entry 1 when
            // there is one. The array needs at least two items, in this order.
            intent.putExtra("benefitFor", strArr[0]);
        } else {
            intent.putExtra("benefitFor", strArr[1]);
            // Only the dependent's first name is passed on.
            intent.putExtra("benefitDependent", receiptResult.dependent.firstName);
        }

        // Add the benefit type and category information to the intent
        intent.putExtra("benefitCategory",  receiptResult.benefitType != null ?  receiptResult.benefitType.benefitCategoryNew != null ?  receiptResult.benefitType.benefitCategoryNew.name : null : null);
        // benefitType and the benefitCategory above are sent as null when benefitType, or its new
        // category, is missing.
        intent.putExtra("benefitType",  receiptResult.benefitType != null ?  receiptResult.benefitType.planName : null);
        // Add the annual credit information to the intent
        SharedDatabase instance = SharedDatabase.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "SharedDatabase.getInstance(mContext)");
        // getMaximumAnnualCredit() must not return null here, or toString throws before the screen opens.
        intent.putExtra("annualCredit", instance.getMaximumAnnualCredit().toString());
        intent.putExtra("description",  receiptResult.benefitDescription);
        intent.putExtra("receiptNumber",  receiptResult.receiptNumber);
        intent.putExtra("amount",  receiptResult.amount);
        intent.putExtra("dateOfReceipt",  receiptResult.dateOfReceipt);
        intent.putExtra("remarks",  receiptResult.remarks);
        intent.putExtra("display",  receiptResult.display);
        intent.putExtra("status",  receiptResult.status);
        intent.putExtra("approveComments",  receiptResult.approverRemarks);
        // Attachments go as a parcelable list. All the other values are sent exactly as stored on
        // the receipt, nulls included.
        intent.putParcelableArrayListExtra("documentList", receiptResult.attachments);
        context.startActivity(intent);
    }
}
