/*
 * Exposes the payment module's PaymentComponent under the app-side name PaymentDependencies.
 */
package app.payments

import payment.PaymentComponent

interface PaymentDependencies : PaymentComponent
