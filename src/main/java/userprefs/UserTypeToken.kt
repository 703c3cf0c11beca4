/*
 * Gson type token for UserModel, used to read the stored user.
 */
package userprefs

import com.google.gson.reflect.TypeToken
import app.certificate.UserModel

class UserTypeToken : TypeToken<UserModel>()
