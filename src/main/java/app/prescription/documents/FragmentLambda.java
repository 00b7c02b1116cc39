package app.prescription.documents;

import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel;
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;

/**
 * kind decides both the action and the type owner must have: the select-documents fragment, a
 * one-argument callback, or MineDexAddPatientViewModel.
 */
public final class FragmentLambda implements el.a_2 {
    public final int kind;
    public final Object owner;

    public FragmentLambda(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                PrescriptionSelectDocumentsFragment this_with = (PrescriptionSelectDocumentsFragment) owner;
                return gf.b_2.a(this_with.e(), new ScreenLambda(0, this_with));
            case 1:
                ((el.l_2) owner).invoke(Boolean.FALSE);
                return qk.f0_2.a;
            default:
                MineDexAddPatientViewModel this_with2 = (MineDexAddPatientViewModel) owner;
                // Hands OpenAddDoctorLaterEffect to od.b_2.g for this view model. The result is
                // discarded.
                od.b_2.g(androidx.lifecycle.c1_2.a(this_with2), null, new MineDexAddPatientViewModel.OpenAddDoctorLaterEffect(this_with2, null), 3);
                return qk.f0_2.a;
        }
    }
}
