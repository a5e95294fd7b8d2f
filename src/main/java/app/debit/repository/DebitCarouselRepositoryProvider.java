package app.debit.repository;

import app.support.ResourceHelper;

import com.ralrotec.ui.debit.preregistration.register.DebitCarouselRepository;
import com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl;

import debitcard.DebitCardService;

/**
 * A provider for an {@link DebitCarouselRepository}.
 */
public final class DebitCarouselRepositoryProvider {

  /**
   * Provides a DebitCarouselRepository.
   *
   * @param resourceHelper the resourceHelper
   * @param debitRepository the DebitCardService
   * @param factory the CurrencyDetailsRepositoryFactory
   * @return the DebitCarouselRepository.
   */
  public static com.ralrotec.ui.debit.preregistration.register.DebitCarouselRepository
      provideRepository(
      ResourceHelper resourceHelper,
      DebitCardService debitRepository,
      CurrencyDetailsRepositoryImpl.Factory factory
  ) {
    // The card ID is read once, here, and the created repository is bound to it; the same
    // DebitCardService feeds both the carousel repository and that ID.
    return new com.ralrotec.ui.debit.preregistration.register.DebitCarouselRepository(
        debitRepository,
        factory.create(debitRepository.getDebitCardId())
    );
  }
}
