package app.registration.birthday;

import com.ralrotec.data.network.data.PersonalInfo;

import app.inappmessaging.CaseConsumer;
import app.network.api.UserProfileApi;
import registration.data.RegistrationRepository;

/**
 * What the birthday page saves through (the screen reads `interactor.repository.updatePersonalInfo(..)` and
 * `interactor.savePersonalInfo(..)`): the profile API the birth date is sent to, and the stored registration step,
 * which moves on to SSN once the date went through (CaseConsumer kind 16).
 */
public final class BirthdayInteractor {
    public final UserProfileApi repository;
    public final RegistrationRepository registrationRepository;

    public BirthdayInteractor(UserProfileApi repository, RegistrationRepository registrationRepository) {
        this.repository = repository;
        this.registrationRepository = registrationRepository;
    }

    public void savePersonalInfo(PersonalInfo personalInfo) {
        new CaseConsumer(registrationRepository, 16).accept(personalInfo);
    }
}
