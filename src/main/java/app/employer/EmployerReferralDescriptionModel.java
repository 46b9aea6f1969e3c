/*
 * Describes one Epoxy list row that shows a title, a description and an image URL. It inflates the
 * employer referral description layout and keeps its values in the inherited logo item fields.
 * Each chained setter calls onMutation before it stores into the base class. equals and hashCode
 * compare those stored values so that Epoxy's diffing can tell whether the row must be rebound.
 * addTo records the model's state when the model joins a controller, and the pre-bind and
 * post-bind hooks check that the state has not changed since then.
 */
package app.employer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

/**
 * Generated Epoxy model for the employer referral description row.
 */
public class EmployerReferralDescriptionModel extends BaseLogoItem implements GeneratedModel<ViewBindingHolder>, EmployerReferralDescriptionModelBuilder {
    /**
     * Called from handlePostBind after each bind. Equality and hashing look only at whether a
     * listener is set, not at which listener it is.
     */
    private OnModelBoundListener<EmployerReferralDescriptionModel, ViewBindingHolder> onModelBoundListener;
    /**
     * Notified in onVisibilityStateChanged before the base class handles the same change.
     */
    private OnModelVisibilityStateChangedListener<EmployerReferralDescriptionModel, ViewBindingHolder> onModelVisibilityChangedListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController dataBindingEpoxyModel) {
        super.addTo(dataBindingEpoxyModel);
        // Runs after the base addTo, so the model is already attached. With debug validation on,
        // Epoxy keeps the hashCode from this point, and the later bind checks compare against it.
        addWithDebugValidation(dataBindingEpoxyModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.employer_referral_descreption;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * onMutation comes first, so a change made after the model was added to a controller is caught
     * before the value is stored.
     */
    public EmployerReferralDescriptionModel setTitle(String title) {
        onMutation();
        // The value is stored through the base title setter, which is named setTitle2 so that it
        // does not clash with this one.
        super.setTitle2(title);
        return this;
    }

    public EmployerReferralDescriptionModel setDescription(String description) {
        onMutation();
        // The value is stored through setSubtitle, the text shown under the title.
        super.setSubtitle(description);
        return this;
    }

    public EmployerReferralDescriptionModel setImageUrl(String imageUrl) {
        onMutation();
        // The value is stored through setLogoUrl, the image the item loads.
        super.setLogoUrl(imageUrl);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // The bind listener runs before this check. A listener that changes the title, description
        // or image URL makes the hash differ from the one kept in addTo, and the check reports it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundObjectBaseEpoxyAdapter,
        ViewBindingHolder object,
        int position) {
        // Fails when a setter ran between addTo and binding, because that moves hashCode away from
        // the value recorded at add time.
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
    public EmployerReferralDescriptionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployerReferralDescriptionModel setId(CharSequence id) {
        // The text goes to Epoxy's CharSequence id overload, which derives the long id the list
        // uses from it.
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmployerReferralDescriptionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployerReferralDescriptionModel that = (EmployerReferralDescriptionModel) o;
        // Listeners count only by presence. Two rows with different bound listeners still compare
        // equal, so swapping a lambda alone does not make Epoxy rebind.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // The text and URL comparisons are null-safe: two nulls are equal, while a null and a
        // non-null are not.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) : that.getLogoUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags add 1 or 0, matching equals. With super.hashCode h and both listeners
        // null, the first four steps leave 31^4 * h before the title, subtitle and logo URL are
        // folded in.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the builder's names, so description shows the subtitle and imageUrl shows
        // the logo URL.
        return "EmployerReferralDescriptionEpoxyModel_{"
            + "title="
            + getTitle()
            + ", description="
            + getSubtitle()
            + ", imageUrl="
            + getLogoUrl()
            + "}"
            + super.toString();
    }
}
