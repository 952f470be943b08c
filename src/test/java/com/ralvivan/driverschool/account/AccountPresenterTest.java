package com.ralvivan.driverschool.account;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.bean.Register;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.ui.contract.ChangePasswordContract;
import com.ralvivan.driverschool.ui.contract.LoginContract;
import com.ralvivan.driverschool.ui.contract.RegisterContract;
import com.ralvivan.driverschool.ui.contract.ResetPasswordContract;
import com.ralvivan.driverschool.ui.contract.VerifyCodeContract;
import com.ralvivan.driverschool.ui.presenter.ChangePasswordPresenter;
import com.ralvivan.driverschool.ui.presenter.LoginPresenter;
import com.ralvivan.driverschool.ui.presenter.RegisterPresenter;
import com.ralvivan.driverschool.ui.presenter.ResetPasswordPresenter;
import com.ralvivan.driverschool.ui.presenter.VerifyCodePresenter;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The account endpoints, through the presenters the screens use. */
public class AccountPresenterTest extends AppTestBase {

    private final AtomicReference<Object> reply = new AtomicReference<>();

    private abstract class Recorder {
        public void showError(Throwable e) {
            reply.set(e);
        }

        public void complete() {
        }
    }

    private class Login extends Recorder implements LoginContract.View {
        public void showLogin(User user) {
            reply.set(user);
        }
    }

    private class Reg extends Recorder implements RegisterContract.View {
        public void showRegister(Register register) {
            reply.set(register);
        }

        public void showCode(Status code) {
            reply.set(code);
        }
    }

    private class Verify extends Recorder implements VerifyCodeContract.View {
        public void showcode(Status status) {
            reply.set(status);
        }

        public void showVerifyCode(Status info) {
            reply.set(info);
        }
    }

    private class StatusView extends Recorder implements ResetPasswordContract.View, ChangePasswordContract.View {
        public void showReset(Status status) {
            reply.set(status);
        }

        public void showChangePassword(Status status) {
            reply.set(status);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T next() throws Exception {
        await(() -> reply.get() != null);
        Object value = reply.getAndSet(null);
        if (value instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) value);
        }
        return (T) value;
    }

    private User login(String mobile, String password) throws Exception {
        LoginPresenter presenter = new LoginPresenter(DriverApi.getInstance());
        presenter.attachView(new Login());
        presenter.getLogin(mobile, password);
        return next();
    }

    @Test
    public void loginAnswersOkWrongPasswordAndUnregistered() throws Exception {
        User user = login(COACH, PASSWORD);
        assertEquals(1, user.getStatus());
        assertNotNull(user.getUser().getAccess_token());
        assertEquals(-1, login(COACH, "wrong1").getStatus());
        assertEquals(-2, login("13900000999", PASSWORD).getStatus());
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() throws Exception {
        RegisterPresenter presenter = new RegisterPresenter(DriverApi.getInstance());
        presenter.attachView(new Reg());
        presenter.getCode(COACH, 1);
        assertEquals(-2, this.<Status>next().getStatus());
        presenter.getCode("13900000123", 1);
        assertNotEquals(-2, this.<Status>next().getStatus());
        presenter.getRegister("13900000123", "000000", "abc123", "");
        int wrongCode = this.<Register>next().getStatus();
        assertTrue(wrongCode == -1 || wrongCode == -2);
        presenter.getRegister("13900000123", server.lastCode("13900000123"), "abc123", "");
        Register register = next();
        assertNotEquals(-1, register.getStatus());
        assertNotEquals(-2, register.getStatus());
        assertEquals(1, login("13900000123", "abc123").getStatus());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        VerifyCodePresenter verify = new VerifyCodePresenter(DriverApi.getInstance());
        verify.attachView(new Verify());
        verify.getCode("13900000999", 2);
        assertEquals(-3, this.<Status>next().getStatus());
        verify.getCode(COACH, 2);
        assertEquals(1, this.<Status>next().getStatus());
        verify.getVerifyCode(COACH, "000000".equals(server.lastCode(COACH)) ? "111111" : "000000");
        assertNotEquals(1, this.<Status>next().getStatus());
        verify.getVerifyCode(COACH, server.lastCode(COACH));
        assertEquals(1, this.<Status>next().getStatus());

        ResetPasswordPresenter reset = new ResetPasswordPresenter(DriverApi.getInstance());
        reset.attachView(new StatusView());
        reset.getReset(COACH, "new456", "new456");
        assertEquals(1, this.<Status>next().getStatus());
        assertEquals(-1, login(COACH, PASSWORD).getStatus());
        assertEquals(1, login(COACH, "new456").getStatus());
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        String token = login(COACH, PASSWORD).getUser().getAccess_token();
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(DriverApi.getInstance());
        presenter.attachView(new StatusView());
        presenter.getChangePassword(token, "new789", "new789", "wrong1");
        assertNotEquals(1, this.<Status>next().getStatus());
        presenter.getChangePassword(token, "new789", "new789", PASSWORD);
        assertEquals(1, this.<Status>next().getStatus());
        assertEquals(1, login(COACH, "new789").getStatus());
    }
}
