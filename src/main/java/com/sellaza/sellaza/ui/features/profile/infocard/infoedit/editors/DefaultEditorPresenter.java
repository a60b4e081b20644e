/*
 * Holds one User and writes editor input back into it, reporting validation results to whichever
 * editor fragment created it, passed in as caller. Text editors call setHeight, setWeight and
 * setJob on each change. Option editors first call setSelectedType (and setSubType where needed),
 * then getFilteredTypes, which remembers the filter and passes the loaded list to the caller's
 * setTypes. When an option is picked, setType uses that remembered filter, and for "YES_NO" the
 * subType, to decide which User field receives the Type.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

public class DefaultEditorPresenter {
    private User user;
    private String typeFilter;
    /**
     * Whichever fragment constructed this presenter; each method casts or checks it against a
     * specific editor class, so that method must only be called from that editor.
     */
    private Object caller;
    /**
     * Chooses the User field for "YES_NO" options; stays null unless setSubType is called.
     */
    private String subType;
    /**
     * Id of the chosen option, used both to mark the matching type in getFilteredTypes and by the
     * adapters; 0 until set.
     */
    private int selectedType;

    public DefaultEditorPresenter(Object caller, User user) {
        this.user = user;
        this.caller = caller;
    }

    /**
     * Caller must be a HeightEditor.
     */
    public void setHeight(String heightText) {
        try {
            int height = Integer.parseInt(heightText);
            // Accepted range is 120 to 210 inclusive. For example, "120" is stored, "119" and
            // "211" are rejected, and user.height keeps its previous value.
            if (height < 120 || height > 210) {
                ((HeightEditor) caller).showValidationError();
            } else {
                ((HeightEditor) caller).showValidationSuccess();
                this.user.height = height;
            }
        } catch (NumberFormatException e) {
            ((HeightEditor) caller).showValidationError();
        }
    }

    public void setJob(String job) {
        this.user.job = job;
    }

    /**
     * Caller must be a WeightEditor. Empty text is ignored: no feedback is shown and the weight is
     * unchanged.
     */
    public void setWeight(String weightText) {
        if (!weightText.isEmpty()) {
            try {
                ((WeightEditor) caller).showValidationSuccess();
                this.user.weight = Integer.parseInt(weightText);
            } catch (NumberFormatException e) {
                ((WeightEditor) caller).showValidationError();
            }
        }
    }

    public String getHeight() {
        return String.valueOf(this.user.height);
    }

    public String getWeight() {
        return String.valueOf(this.user.weight);
    }

    public String getJob() {
        return this.user.job;
    }

    /**
     * Call setSelectedType first, because the per-type callback compares each type's id with
     * selectedType. The filter is stored so setType can route later picks.
     */
    public void getFilteredTypes(String typeFilter) {
        this.typeFilter = typeFilter;
        new TypeFilterUseCase(typeFilter).execute(type -> type.selected = (type.id == selectedType),
                Throwable::printStackTrace, types -> {
                    if (caller instanceof TwoOptionEditor) {
                        ((TwoOptionEditor) caller).setTypes(types);
                    } else if (caller instanceof MultiOptionEditor) {
                        ((MultiOptionEditor) caller).setTypes(types);
                    }
                });
    }

    public User getUser() {
        return user;
    }

    public void setType(Type type){
        this.setSelectedType(type.id);
        // Stores the new id back into the editor's arguments so a later onCreateView restores it.
        if (caller instanceof TwoOptionEditor) {
            ((TwoOptionEditor) caller).replaceSelected(type.id);
        } else if (caller instanceof MultiOptionEditor) {
            ((MultiOptionEditor) caller).replaceSelected(type.id);
        }
        // If getFilteredTypes was never called, or the filter matches no case, only the selection
        // id changes and no User field is written.
        if (typeFilter != null) {
            switch (typeFilter) {
                case "EYE_COL":
                    this.user.eyes = type;
                    break;
                case "HAIR_COL":
                    this.user.hairColor = type;
                    break;
                case "COMPLEXION":
                    this.user.complexion = type;
                    break;
                case "MARITAL_STATUS":
                    this.user.civilStatus = type;
                    break;
                case "EDU_LEVEL":
                    this.user.education = type;
                    break;
                case "YES_NO":
                    // A "YES_NO" pick with a null or unrecognised subType leaves every User field
                    // untouched.
                    if (subType != null) {
                        if (subType.equals("CHILDS")) {
                            this.user.children = type;
                        } else if(subType.equals("PETS")) {
                            this.user.pet = type;
                        } else if(subType.equals("SMOKER")){
                            this.user.smoker = type;
                        } else if(subType.equals("PIERCING")) {
                            this.user.piercings = type;
                        } else if(subType.equals("TATOOS")) {
                            this.user.tattoos = type;
                        }
                    }
                    break;
            }
        }
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }
}
