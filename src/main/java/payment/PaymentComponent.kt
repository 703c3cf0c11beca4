package payment

/** The payment feature's dependency set, registered in ModuleRegistry as PaymentDependencies. */
interface PaymentComponent
