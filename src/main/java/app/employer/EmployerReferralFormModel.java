/*
 * Describes an Epoxy form row for referring an employer, with inputs for a company name, an HR
 * email and an HR mobile number, inflated from the employer referral form layout. Each chained
 * setter calls onMutation and then writes into the inherited form item state. That state holds a
 * change callback for each field, an error flag for each field and two integer arguments for the
 * company name error. equals and hashCode cover those values, counting callbacks only by presence,
 * so Epoxy rebinds the row when an error flag or a limit changes. addTo records the state at add
 * time, and both bind hooks check that it still holds.
 */
package app.employer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for the employer referral form row.
 */
public class EmployerReferralFormModel extends CompanyInfoFormItem implements GeneratedModel<ViewBindingHolder>, EmployerReferralFormModelBuilder {
    /**
     * Invoked from handlePostBind after each bind; only its presence affects equality.
     */
    private OnModelBoundListener<EmployerReferralFormModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<EmployerReferralFormModel, ViewBindingHolder> onModelVisibilityChangedListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController dataBindingEpoxyModel) {
        super.addTo(dataBindingEpoxyModel);
        // Comes after the base addTo. With debug validation on, Epoxy stores the hashCode here,
        // and the pre-bind and post-bind checks compare against it.
        addWithDebugValidation(dataBindingEpoxyModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.employer_referral_form;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * Stores the minimum through setCompanyNameErrorArg2, so it becomes the second argument of the
     * company name error, while the maximum goes to the first.
     */
    public EmployerReferralFormModel setCompanyNameMinCharacters(
        Integer companyNameMinCharacters) {
        onMutation();
        super.setCompanyNameErrorArg2(companyNameMinCharacters);
        return this;
    }

    public EmployerReferralFormModel setCompanyNameMaxCharacters(
        Integer companyNameMaxCharacters) {
        onMutation();
        super.setCompanyNameErrorArg1(companyNameMaxCharacters);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundObjectBaseEpoxyAdapter,
        ViewBindingHolder object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float x,
        float y,
        int bottom,
        int top,
        ViewBindingHolder object) {
        super.onVisibilityChanged(x, y, bottom, top, object);
    }

    @Override
    public EmployerReferralFormModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployerReferralFormModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    public EmployerReferralFormModel setOnCompanyNameChangedListener(
        Function1<? super String,
            Unit> onCompanyNameChange) {
        onMutation();
        // Written straight to the inherited field rather than through a setter. The onMutation
        // call before it still flags a change made after the model was added.
        super.onCompanyNameChange = onCompanyNameChange;
        return this;
    }

    public EmployerReferralFormModel setShowCompanyNameError(
        boolean showCompanyNameError) {
        onMutation();
        // Error flags are booleans that equals and hashCode compare directly, so toggling one
        // changes the hash and leads Epoxy to rebind the row.
        super.setCompanyNameError(showCompanyNameError);
        return this;
    }

    public EmployerReferralFormModel setOnHrEmailChangedListener(
        Function1<? super String,
            Unit> onHrEmailChange) {
        onMutation();
        // The HR email and mobile callbacks are assigned through this and reach inherited fields,
        // just as the company name callback does.
        this.onHrEmailChange = onHrEmailChange;
        return this;
    }

    public EmployerReferralFormModel setShowHrEmailError(boolean showHrEmailError) {
        onMutation();
        super.setHrEmailError(showHrEmailError);
        return this;
    }

    public EmployerReferralFormModel setOnHrMobileChangedListener(
        Function1<? super String,
            Unit> onHrMobileNumberChange) {
        onMutation();
        this.onHrMobileNumberChange = onHrMobileNumberChange;
        return this;
    }

    public EmployerReferralFormModel setShowHrMobileNumberError(
        boolean showHrMobileNumberError) {
        onMutation();
        super.setHrMobileError(showHrMobileNumberError);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmployerReferralFormModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployerReferralFormModel that = (EmployerReferralFormModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // A replaced callback still compares equal as long as both are set, so a new lambda on
        // each build does not by itself force a rebind.
        if ((onCompanyNameChange == null) != (that.onCompanyNameChange == null)) {
            return false;
        }
        if (isCompanyNameError() != that.isCompanyNameError()) {
            return false;
        }
        // The integer limits use equals rather than ==, so boxed values outside the small-integer
        // cache still compare by value, and null equals only null.
        if (getCompanyNameErrorArg1() != null ? !getCompanyNameErrorArg1().equals(
            that.getCompanyNameErrorArg1()) : that.getCompanyNameErrorArg1() != null) {
            return false;
        }
        if (getCompanyNameErrorArg2() != null ? !getCompanyNameErrorArg2().equals(
            that.getCompanyNameErrorArg2()) : that.getCompanyNameErrorArg2() != null) {
            return false;
        }
        if ((onHrEmailChange == null) != (that.onHrEmailChange == null)) {
            return false;
        }
        if (isHrEmailError() != that.isHrEmailError()) {
            return false;
        }
        if ((onHrMobileNumberChange == null) != (that.onHrMobileNumberChange == null)) {
            return false;
        }
        if (isHrMobileError() != that.isHrMobileError()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        // Each callback and flag contributes 1 when set and 0 otherwise. For example, setting only
        // the HR mobile error flips the last term and changes the final hash by 1.
        result = 31 * result + (onCompanyNameChange != null ? 1 : 0);
        result = 31 * result + (isCompanyNameError() ? 1 : 0);
        result = 31 * result + (getCompanyNameErrorArg1() != null ? getCompanyNameErrorArg1()
            .hashCode() : 0);
        result = 31 * result + (getCompanyNameErrorArg2() != null ? getCompanyNameErrorArg2()
            .hashCode() : 0);
        result = 31 * result + (onHrEmailChange != null ? 1 : 0);
        result = 31 * result + (isHrEmailError() ? 1 : 0);
        result = 31 * result + (onHrMobileNumberChange != null ? 1 : 0);
        result = 31 * result + (isHrMobileError() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The error flags and both company name arguments appear here, while the three callbacks
        // are left out.
        return "EmployerReferralFormEpoxyModel_{"
            + "showCompanyNameError="
            + isCompanyNameError()
            + ", companyNameMinCharacters="
            + getCompanyNameErrorArg1()
            + ", companyNameMaxCharacters="
            + getCompanyNameErrorArg2()
            + ", showHrEmailError="
            + isHrEmailError()
            + ", showHrMobileNumberError="
            + isHrMobileError()
            + "}"
            + super.toString();
    }
}
